/*
 * Checks the demo limit: once the lines' Vector.toString() form would pass 254 characters, DOWN on
 * the last line and FIRE on duplicate add no line, and the canvas paints the blue demo screen
 * instead.
 */
import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.RIGHT;
import static javax.microedition.lcdui.Canvas.UP;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DemoLimitTest extends MidletTest {

    /**
     * Builds a string of that many 'x' characters; zero or a negative length gives an empty
     * string.
     */
    private static String text(int length) {
        StringBuffer text = new StringBuffer();
        while (text.length() < length) {
            text.append('x');
        }
        return text.toString();
    }

    @Test
    public void overTheLimitNoLineIsAddedAndTheDemoScreenShows() throws Exception {
        setLines(text(252));	// "[" + 252 + "]" is 254 characters: not over the limit
        act(DOWN);
        assertEquals(2, LineStore.lines.size());

        LineStore.lines.setElementAt(text(251), 0);	// "[" + 251 + ", " + "]" is 255
        // White at the corner shows the lines are drawn before the blocked DOWN turns it blue.
        assertEquals(0xffffff, pixel(0, 0));
        act(DOWN);
        assertEquals(2, LineStore.lines.size());
        assertEquals(0x0000ff, pixel(0, 0));	// the demo screen

        act(RIGHT, RIGHT, RIGHT, UP);	// UP draws the lines again
        assertEquals(0xffffff, pixel(0, 0));
        act(FIRE);	// duplicate line
        assertEquals(2, LineStore.lines.size());
        assertEquals(0x0000ff, pixel(0, 0));
    }
}
