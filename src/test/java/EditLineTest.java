/*
 * Checks menu item 1: FIRE opens a LineEditBox holding the bar's line, and OK writes the box's
 * changed text back to that line and returns to the main canvas.
 */
import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.RIGHT;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EditLineTest extends MidletTest {

    @Test
    public void okStoresTheEditedTextAtTheLine() throws Exception {
        setLines("a", "b", "c");
        act(DOWN, RIGHT, FIRE);
        LineEditBox box = (LineEditBox) shown(LineEditBox.class);
        assertEquals("b", box.getString());
        box.setString("b2");
        press("OK");
        shown(MainCanvas.class);
        assertEquals("[a, b2, c]", LineStore.lines.toString());
    }
}
