/*
 * Opens the character picker after "ab" and checks that number keys type characters from the
 * current keymap page, that LEFT and RIGHT cycle four pages with wrap-around, and that UP and DOWN
 * choose upper or lower case.
 */
import static javax.microedition.lcdui.Canvas.DOWN;
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.KEY_NUM1;
import static javax.microedition.lcdui.Canvas.KEY_NUM2;
import static javax.microedition.lcdui.Canvas.KEY_NUM5;
import static javax.microedition.lcdui.Canvas.KEY_NUM8;
import static javax.microedition.lcdui.Canvas.KEY_NUM9;
import static javax.microedition.lcdui.Canvas.LEFT;
import static javax.microedition.lcdui.Canvas.RIGHT;
import static javax.microedition.lcdui.Canvas.UP;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharPickerTest extends MidletTest {

    @Test
    public void numberKeysTypeTheKeymapsCharactersAtTheCursor() throws Exception {
        setLines("ab", "c");
        act(RIGHT, RIGHT, FIRE);
        CharPickerCanvas picker = (CharPickerCanvas) shown(CharPickerCanvas.class);
        assertEquals("ab|", picker.text);
        key(KEY_NUM1);	// lower case, page 0
        act(UP);
        key(KEY_NUM2);
        act(LEFT);	// page 0 wraps to 3
        key(KEY_NUM5);
        act(RIGHT);	// page 3 wraps to 0
        key(KEY_NUM1);
        act(DOWN, LEFT);
        key(KEY_NUM9);
        key(KEY_NUM8);
        // Traced: key 1 on page 0 lower gives 'a', key 2 upper gives 'B', key 5 on page 3 gives
        // '5', key 1 on page 0 upper gives 'A', then keys 9 and 8 on page 3 lower give a space and
        // a quote.
        assertEquals("abaB5A '|", picker.text);
    }
}
