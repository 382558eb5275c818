import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends MidletTest {

    @Test
    public void showsMainCanvasWithOneEmptyLineForAnEmptyStore() throws Exception {
        // An empty record store starts the list with one empty line.
        assertEquals(1, LineStore.lines.size());
        assertEquals("", LineStore.lines.elementAt(0));
        assertEquals(0x0000ff, pixel(0, phone.getCurrent().getHeight() - 1));	// the menu row
        assertEquals(0xffffff, barColour());	// not highlighted before a menu item
    }
}
