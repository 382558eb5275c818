/*
 * Lets the user edit one line of text with the number keys. Four pages of ten characters are shown
 * as sprite frames above the edited line, and keys 0..9 insert the matching character at the '|'
 * cursor in text. The caller fills text with a trailing '|', sets lineIndex and calls drawText
 * before showing this canvas. '*' and '#' move the cursor, LEFT and RIGHT step through frames
 * 0..3, and UP and DOWN switch between upper and lower case. DELETE removes the character before
 * the cursor. OK strips the cursor, stores text into LineStore.lines at lineIndex, redraws the
 * main canvas line and returns to returnScreen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class CharPickerCanvas extends GameCanvas implements CommandListener {

    // characters of the four keymap pages, indexed by the number keys 0..9
    private String[] upperChars = {" ABCDEFGHI",
        " JKLMNOPQR",
        " STUVWXYZ ",
        "0123456789"};

    /**
     * The current frame picks the row and the pressed digit picks the column: frame 1 with key 3
     * gives 'l'. Each string needs ten characters so that charAt(0..9) stays in range.
     */
    private String[] lowerChars = {" abcdefghi",
        " jklmnopqr",
        " stuvwxyz ",
        "@.,+-/()\' "};

    private Display display;
    private Displayable returnScreen;		// main canvas
    /**
     * Package visible because MainCanvas draws the lines before and after the edited one straight
     * onto this buffer before showing the picker.
     */
    Graphics	graphics;
    
    private int offsetX;					// offset for sprite positioning
    /**
     * MainCanvas also uses this as the y of its highlighted line, and it is the sprite frame
     * height, so the keymap covers rows 0 to lineY-1.
     */
    int lineY = 80;							// vertical position of the edited line
    private int cellWidth = 54;				// keymap width
    
    int width, height;
    int fontHeight;
    /**
     * Current keymap page, 0..3, shared by both sprites and both character tables.
     */
    private int frame;
    private Command deleteCommand;
    private Command okCommand;
    /**
     * The edited line with its '|' cursor; none of the table characters is '|', so typing never
     * adds a second one.
     */
    String text;
    /**
     * Element of LineStore.lines that OK replaces; that element must already exist because
     * setElementAt only replaces.
     */
    int lineIndex;
    private Image upperImage;
    private Image lowerImage;
    /**
     * Chooses both the painted sprite and the table that digits read from.
     */
    private boolean upperCase;
    private Sprite upperSprite;
    private Sprite lowerSprite;
    private StringBuffer buffer;
    
    
    public CharPickerCanvas(Display display, Displayable returnScreen) {
        super(false);
        graphics = this.getGraphics();
        this.display = display;
        this.returnScreen = returnScreen;
        deleteCommand = new Command("DELETE", Command.CANCEL, 0); 
        okCommand = new Command("OK", Command.OK, 1);
        this.addCommand(deleteCommand);
        this.addCommand(okCommand);
        this.setCommandListener(this);

        width = this.getWidth();
        height = this.getHeight();
        fontHeight = Font.getDefaultFont().getHeight();
        // The keymap sprite is cellWidth pixels wide, so it is centred by this offset.
        offsetX = (width - cellWidth) / 2;	// center the keymap horizontally
        
        try {
            upperImage = Image.createImage("/ABCG.png");
        } catch (IOException e) {}

        try {
            lowerImage = Image.createImage("/abck.png");
        } catch (IOException e) {}
        // A frame is cellWidth by lineY, so the keymap fills the area above the edited line.
        upperSprite = new Sprite(upperImage, cellWidth, lineY);
        upperSprite.setPosition(offsetX, 0);
        lowerSprite = new Sprite(lowerImage, cellWidth, lineY);
        lowerSprite.setPosition(offsetX, 0);
        frame = 0;
        upperCase = false;
        text = "";
    }

    public final void commandAction(Command command, Displayable screen) {
        //--------------------------
        if (command.getCommandType() == Command.CANCEL) { // character DEL
            // indexOf gives -1 when there is no cursor, so nothing is deleted then. "ab|c" gives
            // 2, and deleteCharAt(1) leaves "a|c".
            int index = text.indexOf('|');
            if (index > 0) {	// only if there is a character before the cursor
                buffer = new StringBuffer(text);
                buffer.deleteCharAt(index - 1);
                text = buffer.toString();
                drawText();
            }
        }
        if (command.getCommandType() == Command.OK) {
        
            int index = text.indexOf('|');
            buffer = new StringBuffer(text);
            if (index >= 0)						// remove the cursor before storing
            	buffer.deleteCharAt(index);
            text = buffer.toString();
            LineStore.lines.setElementAt(text, lineIndex);
            // The main canvas redraws its highlighted line from LineStore.lines before it is shown
            // again.
            Ever_mind.mainCanvas.drawCurrentLine();
            display.setCurrent(returnScreen);
        }
    }

    public final void keyPressed(int keyCode) {
        int keyAction;
        int charIndex;
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            // KEY_NUM0 to KEY_NUM9 are consecutive codes, so the difference is the digit 0..9.
            charIndex = keyCode - KEY_NUM0;
            char keyChar;
            if (upperCase) {
                keyChar = upperChars[frame].charAt(charIndex);
            } else {
                keyChar = lowerChars[frame].charAt(charIndex);
            }
            int index = text.indexOf('|');
            if (index >= 0) {	// there should always be a Cursor '|' in the text
                buffer = new StringBuffer(text);
                // The character is added only if the result fits between both margins. The
                // measured string includes the '|', so the test is slightly strict: with width 128
                // and margin 2, the limit is 124 pixels.
                if (Font.getDefaultFont().stringWidth(text + keyChar) < width - Ever_mind.margin - Ever_mind.margin) {
                    buffer.insert(index, keyChar);
                    text = buffer.toString();
                drawText();
                }
            }
            return;
        }
        // The cursor moves by swapping the '|' with its neighbour.
        if (keyCode == KEY_STAR) {		// '*': move the cursor left
            int index = text.indexOf('|');
            buffer = new StringBuffer(text);
            // Wrap case: "|abc" becomes "abc|".
            if (index == 0) {
                buffer.deleteCharAt(0);	// cursor at the start wraps to the end
                text = buffer.toString() + '|';
             
            } else {								// general case
                // The cursor swaps with its left neighbour: "ab|c" at index 2 becomes "a|bc".
                char aux = buffer.charAt(index - 1);
                buffer.setCharAt(index, aux);
                buffer.setCharAt(index -1, '|');
                text = buffer.toString();
            }
            drawText();
            return;
        }
        if (keyCode == KEY_POUND) {	// '#': move the cursor right
            int index = text.indexOf('|');
            buffer = new StringBuffer(text);
            // Wrap case: "abc|" becomes "|abc".
            if (index == buffer.length()-1) {	// |at the end of the text
                buffer.deleteCharAt(buffer.length()-1);
                text = '|' + buffer.toString();	// wraps to the start
            } else {//general case
                // The cursor swaps with its right neighbour: "ab|c" becomes "abc|".
                char aux = buffer.charAt(index+1);
                buffer.setCharAt(index, aux);
                buffer.setCharAt(index + 1, '|');
                text = buffer.toString();
            }
            drawText();
            return;
        }

        // Only keys that are not digits, '*' or '#' reach the game action mapping.
        keyAction = this.getGameAction(keyCode);
        switch (keyAction) {
            case UP:
                // Only the keymap is repainted; the edit strip at lineY lies below the sprite and
                // stays as it is.
                upperCase = true;
                paintSprite();
                flushGraphics();
                return;
            case LEFT:
                // Wraps backwards: from frame 0, frame is set to 4 and the decrement makes it 3.
                if (frame == 0) frame = 4;
                frame--;
                // Both sprites are kept on the same frame so a case switch shows the same page.
                upperSprite.setFrame(frame);
                lowerSprite.setFrame(frame);
                paintSprite();
                flushGraphics();
                return;
            case RIGHT:
                frame++;
                // Frame 3 plus one wraps to frame 0.
                if (frame == 4) {
                    frame = 0;
                }
                upperSprite.setFrame(frame);
                lowerSprite.setFrame(frame);
                paintSprite();
                flushGraphics();
                return;
            case DOWN:
                upperCase = false;
                paintSprite();
                flushGraphics();
                return;
        }
    }

    /**
     * Draws only the sprite for the current case at the current frame, covering the area above
     * lineY. It does not flush, so callers follow it with flushGraphics or drawText.
     */
    public final void paintSprite() {
        if (upperCase) {
            upperSprite.setFrame(frame);
            upperSprite.paint(graphics);
        } else {
            lowerSprite.setFrame(frame);
            lowerSprite.paint(graphics);
        }
    }

    /**
     * Repaints just the strip one font height tall at lineY, then flushes, so the keymap and
     * background lines stay untouched.
     */
    public final void drawText() {
        graphics.setColor(0xffff00);	//same color as active line color of editing line
        graphics.fillRect(0, lineY, width, fontHeight); 
        graphics.setColor(0x000000	);
        graphics.drawString(text, Ever_mind.margin, lineY, 0);
        flushGraphics();

	}
}
