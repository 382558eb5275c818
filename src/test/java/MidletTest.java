import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the real MIDlet on MicroEmulator's headless phone (record store in memory) and works its
 * screens as a user would. Surefire gives each test class a JVM of its own, so one MIDlet starts.
 */
public abstract class MidletTest {

    DisplayAccess phone;

    @Before
    public void startMidlet() throws Exception {
        // The system class loader loads the MIDlet, so the tests and the MIDlet share the same
        // LineStore statics.
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "Ever_mind"});
        phone = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Each test starts only once the first screen is shown.
        shown(MainCanvas.class);
    }

    /** Waits until the phone shows a screen of this class, and returns it. */
    Displayable shown(Class screenClass) throws InterruptedException {
        // Polls up to 200 times 10 ms, about two seconds, then fails with the screen that is shown
        // in the message.
        for (int i = 0; i < 200 && !screenClass.isInstance(phone.getCurrent()); i++) {
            Thread.sleep(10);
        }
        assertTrue("shown: " + phone.getCurrent(), screenClass.isInstance(phone.getCurrent()));
        return phone.getCurrent();
    }

    /** Presses the keys of these game actions (Canvas.UP, Canvas.FIRE...) on the shown canvas. */
    void act(int... gameActions) {
        for (int i = 0; i < gameActions.length; i++) {
            // Asks the canvas for the key code of each game action rather than assuming one.
            key(((Canvas) phone.getCurrent()).getKeyCode(gameActions[i]));
        }
    }

    /** Presses a key on the shown canvas: a game action's key, Canvas.KEY_NUM0..9, 42 '*', 35 '#'. */
    void key(int keyCode) {
        Displayable screen = phone.getCurrent();
        // Calls keyPressed directly on the test thread, so the key has taken effect when this
        // returns; any other screen is taken to be the picker.
        if (screen instanceof MainCanvas) {
            ((MainCanvas) screen).keyPressed(keyCode);
        } else {
            ((CharPickerCanvas) screen).keyPressed(keyCode);
        }
    }

    /** Presses the soft key with this label on the shown screen. */
    void press(String label) {
        Displayable screen = phone.getCurrent();
        // Looks through the soft keys of the shown screen; the first with this label is used.
        Vector commands = phone.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                ((CommandListener) screen).commandAction(command, screen);
                return;
            }
        }
        throw new AssertionError("no soft key " + label);
    }

    /** The colour of a pixel of the shown canvas. */
    int pixel(int x, int y) {
        GameCanvas canvas = (GameCanvas) phone.getCurrent();
        // Paints into an image of the canvas's size, so the colour comes from paint and not from
        // the display.
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so results compare as 0xRRGGBB.
        return rgb[0] & 0xffffff;
    }

    /** The colour of the edit bar at y 80, at its right end, where no text reaches. */
    int barColour() {
        // The last column, 5 pixels below the bar's top at y 80.
        return pixel(phone.getCurrent().getWidth() - 1, 85);
    }

    static void setLines(String... lines) {
        // Writes the MIDlet's static list directly, without going through the record store.
        LineStore.lines.removeAllElements();
        for (int i = 0; i < lines.length; i++) {
            LineStore.lines.addElement(lines[i]);
        }
    }
}
