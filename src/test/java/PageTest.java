/*
 * Checks that with menu item 5 selected, DOWN and UP move the edit bar by one screen of lines and
 * stop on the first or last line without appending any.
 */
import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.LEFT;
import static javax.microedition.lcdui.Canvas.RIGHT;
import static javax.microedition.lcdui.Canvas.UP;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class PageTest extends MidletTest {

    /** The line on the edit bar, read in the edit box of menu item 1; item 5 is selected again. */
    private String barLine() throws Exception {
        act(RIGHT, FIRE);
        String line = ((LineEditBox) shown(LineEditBox.class)).getString();
        press("OK");
        shown(MainCanvas.class);
        act(LEFT);
        return line;
    }

    @Test
    public void downAndUpMoveByTheVisibleLinesAndStopAtTheEnds() throws Exception {
        String[] lines = new String[30];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = "line " + i;
        }
        setLines(lines);
        int lineHeight = Font.getDefaultFont().getHeight();
        // Lines that fit in the 80 pixels above the bar plus those below it; for example a height
        // of 320 and a line height of 16 give 5 + 14 = 19.
        int visible = 80 / lineHeight + (phone.getCurrent().getHeight() - 80 - lineHeight) / lineHeight;
        act(LEFT, DOWN);
        assertEquals("line " + visible, barLine());
        act(DOWN, DOWN, DOWN, DOWN);
        assertEquals("line 29", barLine());
        assertEquals(30, LineStore.lines.size());
        act(UP);
        assertEquals("line " + (29 - visible), barLine());
        act(UP, UP, UP);
        assertEquals("line 0", barLine());
    }
}
