/*
 * Checks menu item 3: FIRE inserts a copy of the bar's line below it and moves the bar onto the
 * copy, so DOWN then reaches the next original line.
 */
import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.RIGHT;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DuplicateLineTest extends MidletTest {

    @Test
    public void insertsACopyBelowAndMovesOntoIt() throws Exception {
        setLines("a", "b");
        act(RIGHT, RIGHT, RIGHT, FIRE);
        assertEquals("[a, a, b]", LineStore.lines.toString());
        act(DOWN, FIRE);	// from the copy DOWN reaches "b"
        assertEquals("[a, a, b, b]", LineStore.lines.toString());
    }
}
