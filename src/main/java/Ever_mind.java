import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Ever_mind extends MIDlet {

    static MainCanvas mainCanvas;
    //canvas margins
    static int margin = 2;

    public Ever_mind() {
        mainCanvas = new MainCanvas(this);
    }

    public void startApp() {
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    public void pauseApp() {
        // lines are written to the record store whenever the app is paused
        mainCanvas.saveLines();
    }

    public void destroyApp(boolean unconditional) {
    }
}
