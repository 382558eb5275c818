import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.LEFT;
import static javax.microedition.lcdui.Canvas.RIGHT;
import static javax.microedition.lcdui.Canvas.UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Displayable;

import org.junit.Test;

public class MenuTest extends MidletTest {

    @Test
    public void leftAndRightCycleThroughItemsOneToFiveWhichDecideTheKeys() throws Exception {
        // The bar colour after each RIGHT: items 1 and 2 share yellow, and item 5 is white, like
        // no item.
        int[] colours = {0xffff00, 0xffff00, 0x00ff00, 0xff0000, 0xffffff, 0xffff00};
        for (int i = 0; i < colours.length; i++) {	// items 1..5, then 1 again
            act(RIGHT);
            assertEquals("item " + (i % 5 + 1), colours[i], barColour());
        }
        act(LEFT, LEFT);	// from 1 past 5 to 4: 0 is not reached again
        assertEquals(0xff0000, barColour());
        act(RIGHT);	// item 5: FIRE does nothing, DOWN on the last line appends no line
        Displayable main = phone.getCurrent();
        // With item 5, none of these keys changes the screen or adds a line, although the bar is
        // on the last line.
        act(FIRE, DOWN, UP);
        assertSame(main, phone.getCurrent());
        assertEquals(1, LineStore.lines.size());
    }
}
