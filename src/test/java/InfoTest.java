/*
 * Presses the INFO soft key and checks that an Alert appears with the demo title, help text that
 * starts with the menu instructions, and an image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class InfoTest extends MidletTest {

    @Test
    public void showsTheHelpAlertWithItsImage() throws Exception {
        press("INFO");
        Alert alert = (Alert) shown(Alert.class);
        assertEquals("Ever_mind 1.0 (demo)", alert.getTitle());
        assertTrue(alert.getString().startsWith("Switch the menu with the left and right arrows."));
        assertNotNull(alert.getImage());
    }
}
