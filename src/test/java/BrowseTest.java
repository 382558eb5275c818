/*
 * Checks browsing on the main canvas with lines "a" and "b": UP and DOWN move the edit bar, UP on
 * the first line stays put, and DOWN on the last line appends an empty line.
 */
import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.UP;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BrowseTest extends MidletTest {

    @Test
    public void upAndDownMoveTheBarAndDownOnTheLastLineAppendsOne() throws Exception {
        setLines("a", "b");
        act(UP, DOWN);	// UP on the first line stays there
        assertEquals("[a, b]", LineStore.lines.toString());
        act(DOWN);
        assertEquals(3, LineStore.lines.size());
        assertEquals("", LineStore.lines.lastElement());
        // Three UPs end on the first line from any start here, then two DOWNs reach the third and
        // last line, so only the next DOWN appends.
        act(UP, UP, UP, DOWN, DOWN);
        assertEquals(3, LineStore.lines.size());
        act(DOWN);
        assertEquals(4, LineStore.lines.size());
    }
}
