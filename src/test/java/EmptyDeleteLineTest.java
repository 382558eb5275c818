/*
 * Checks the menu item reached by two LEFTs: FIRE empties a non-empty line, removes an empty one,
 * and leaves the last remaining line in place.
 */
import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.LEFT;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EmptyDeleteLineTest extends MidletTest {

    @Test
    public void emptiesALineRemovesAnEmptyOneButNeverTheOnlyLine() throws Exception {
        setLines("a", "b", "c");
        act(DOWN, DOWN, LEFT, LEFT, FIRE);
        assertEquals("[a, b, ]", LineStore.lines.toString());
        // Starting on "c": it is emptied, then removed, then "b" is emptied and removed, then "a"
        // is emptied and kept.
        String[] after = {"[a, b]", "[a, ]", "[a]", "[]", "[]"};	// the bar steps back from a removed last line
        for (int i = 0; i < after.length; i++) {
            act(FIRE);
            assertEquals(after[i], LineStore.lines.toString());
        }
        assertEquals(1, LineStore.lines.size());
    }
}
