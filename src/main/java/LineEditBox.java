/*
 * Edits one line with the phone's own text box. The caller sets the index with setLineIndex and
 * the starting text with setString, then shows the box. On OK, the text, at most 72 characters,
 * replaces that element of LineStore.lines, the main canvas redraws its highlighted line, and the
 * display returns to returnScreen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Text box for editing a single line
 */
public final class LineEditBox extends TextBox implements CommandListener {

	private Display display;
	private Displayable returnScreen;
	/**
	 * Starts at 0, so setLineIndex must be called before the box is shown.
	 */
	private int lineIndex;
	private final static Command okCommand = new Command("OK", Command.OK, 1);

    public LineEditBox(Display display, Displayable returnScreen) {
        super("Edit", "", 72, TextField.ANY) ;	//any
        this.display = display;
        this.returnScreen = returnScreen;
        this.addCommand(okCommand);
        this.setCommandListener(this);
    }

    //needs to call drawCurrentLine() at MainCanvas
    public final void commandAction(Command command, Displayable screen) {
    	        if (command == okCommand)
            {
            	 LineStore.lines.setElementAt(this.getString(),lineIndex);
  
            	 Ever_mind.mainCanvas.drawCurrentLine();
            	 display.setCurrent(returnScreen);
            }
    }
    	
    	public final void setLineIndex(int index) { 
	           lineIndex = index;
    		}
}
