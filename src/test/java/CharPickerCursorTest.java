/*
 * Opens the character picker on line "ab" and checks that '#' and '*' move the "|" cursor with
 * wrap-around at both ends, that DELETE removes the character before it, and that OK stores the
 * text without the cursor.
 */
import static javax.microedition.lcdui.Canvas.FIRE;
import static javax.microedition.lcdui.Canvas.KEY_NUM8;
import static javax.microedition.lcdui.Canvas.RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class CharPickerCursorTest extends MidletTest {

    @Test
    public void starAndHashMoveTheCursorDeleteAndOkStoreTheLine() throws Exception {
        setLines("ab", "c");
        // Two RIGHTs select menu item 2, whose FIRE opens the picker with the cursor after the
        // line's last character.
        act(RIGHT, RIGHT, FIRE);
        CharPickerCanvas picker = (CharPickerCanvas) shown(CharPickerCanvas.class);
        key(35);	// '#' at the end wraps to the start
        assertEquals("|ab", picker.text);
        press("DELETE");	// nothing before the cursor
        assertEquals("|ab", picker.text);
        key(42);	// '*' at the start wraps to the end
        key(42);
        assertEquals("a|b", picker.text);
        key(35);
        assertEquals("ab|", picker.text);
        press("DELETE");
        for (int i = 0; i < 60; i++) {	// the line stops growing at the screen's width
            key(KEY_NUM8);
        }
        assertTrue(Font.getDefaultFont().stringWidth(picker.text) < picker.getWidth() - 4);
        String typed = picker.text;
        // DELETE removed 'b' from "ab|", so every typed 'h' follows "a" and the cursor stays last.
        assertTrue(typed.startsWith("ahhhhh") && typed.endsWith("h|"));
        press("OK");
        shown(MainCanvas.class);
        // The stored line is the picker text less its trailing cursor character, and the second
        // line is unchanged.
        assertEquals(typed.substring(0, typed.length() - 1), LineStore.lines.elementAt(0));
        assertEquals("c", LineStore.lines.elementAt(1));
    }
}
