import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

public final class MainCanvas extends GameCanvas implements CommandListener {

	//menu items (array of Strings)
    private String[] menuItems = {"<-- menu -->", "edit line", "edit (alternative)", "duplicate line", "empty/delete line", "page forward/backward"};
    private String title = "Ever_mind 1.0 (demo)";
    private MIDlet midlet;
    private Display display;
    private Graphics graphics;
    private int cursor;
    private int width,  height;

    // number of lines to jump when paging
    private int visibleLines;
    private int lineHeight;
    private int menuIndex;
    private Command infoCommand;
    private Command exitCommand;
    private CharPickerCanvas charPicker;
    private LineEditBox textEditor;

    public MainCanvas(MIDlet midlet) {
        super(false);
        graphics = getGraphics();
        this.midlet = midlet;
        display = Display.getDisplay(midlet);
        infoCommand = new Command("INFO", Command.HELP, 1);
        exitCommand = new Command("EXIT", Command.EXIT, 0);
        this.addCommand(exitCommand);
        this.addCommand(infoCommand);
        this.setCommandListener(this);

        width = this.getWidth();
        height = this.getHeight();

        charPicker = new CharPickerCanvas(display, this);
        textEditor = new LineEditBox(display, this);		
        // The charPicker and textEditor are created with this canvas as return screen.

        lineHeight = Font.getDefaultFont().getHeight();
        // Counts the lines that fit above the edit bar plus those below it, minus one row for the
        // menu. With lineY 80 and a font of 16: 5 + (h-96)/16.
        visibleLines = charPicker.lineY/lineHeight + (height - charPicker.lineY - lineHeight)/lineHeight;

        cursor = 0;
        // Must run before the first draw, since drawCurrentLine reads LineStore.lines at the
        // cursor and load leaves at least one line.
        LineStore.load();		// database is loaded into the static vector LineStore.lines
        
        menuIndex = 0;
        // Called first so the highlighted bar is painted before drawLines clears the screen above
        // the menu row.
        drawCurrentLine();		// highlight colour depends on the menu item
        drawLines(cursor); 		// lines of the database are displayed around the current line
        drawMenu();
        this.flushGraphics();
    }

    /**
     * EXIT saves before notifyDestroyed so the lines reach the record store even though destroyApp
     * does nothing.
     */
    public final void commandAction(Command command, Displayable screen) {
        //--------------------------
        if (command.getCommandType() == Command.EXIT) {
            this.saveLines();
            midlet.notifyDestroyed();
        }

        if (command.getCommandType() == Command.HELP) {
            //about screen
            Alert alert = new Alert(title);
            alert.setTimeout(Alert.FOREVER);
            
            try {alert.setImage(Image.createImage("/About.png")); }catch(IOException ioe){}//path & filename
            alert.setString("Switch the menu with the left and right arrows.\n" +
            		"When you have keys 1..9,0,*,# on your mobile you can use the alternative input. " +
            		"You get sections of the on-screen keyboard with the arrow keys." +
            		"Move the cursor with * and #.\n"
            		+"\nYou can share the demo version of the program with others. It has a limited capacity.\n" +
            		"\nFor the full version you have to pay the license fee."
            		+"\n\nThe author is not liable for any possible loss of data caused by the program. " +
            		"Bug reports are welcome."
            		+"\n\nwww.evermind.example\ncontact@evermind.example"
            		+"\n(c) 2006 John Sample"
            );
            display.setCurrent(alert);
        }
    }

    public final void keyPressed(int keyCode) {
        int keyAction = getGameAction(keyCode);
        switch(keyAction) {
            case UP:

                if (menuIndex == 5) {	// 'jump to previous page'
                    // drawLines clamps the target index, so paging beyond either end stops at the
                    // first or last line.
                    cursor = drawLines(cursor-visibleLines);
                } else {
                    cursor = drawLines(cursor-1);
                }
                drawCurrentLine();
                this.flushGraphics();
                return;

            case LEFT:				//   move to the menu item on the left
                menuIndex--;
                // Index 0 is only the initial label, so wrapping to the left skips it and goes to
                // the last item.
                if (menuIndex <= 0) { 
                    menuIndex = menuItems.length-1;
                }
                drawMenu();
                this.flushGraphics();
                return;

            case RIGHT:				//   move to the menu item on the right
                menuIndex++;
                if (menuIndex == menuItems.length) {
                    // Wrapping to the right restarts at 1, so index 0 is never reached again after
                    // the first move.
                    menuIndex = 1;
                }
                drawMenu();
                this.flushGraphics();
                return;

            case DOWN:				// 'jump to next page'

                if (menuIndex == 5) {
                    cursor = drawLines(cursor + visibleLines);
                } else {
                    // An empty line is appended only when the cursor is on the last line, and the
                    // demo capacity check blocks it.
                    if (cursor+1 >= LineStore.lines.size()) {		// moving past the last line appends an empty one
                        if (isFull()) {
                            showDemoLimit();
                            return;
                        }
                        // The list must grow before drawLines, or the clamp would keep the cursor
                        // on the old last line.
                        LineStore.lines.addElement("");
                    }
                    cursor = drawLines(cursor+1);
                }
                drawCurrentLine();
                this.flushGraphics();
                return;
                

            case FIRE: {

            	switch (menuIndex) {
            	
               case 1: // call the edit box with the current line:
            	   
                  textEditor.setLineIndex(cursor);
                  textEditor.setString((String)(LineStore.lines.elementAt(cursor)));
                  display.setCurrent(textEditor);
                  return;
            		
               case 2: // call the charpicker with pre-cursor and post-cursor lines drawn in background:
               	// This draws the neighbouring lines onto the picker's own graphics with the same
               	// layout as drawLines, then the keymap sprite covers the middle.
               	CharPickerCanvas picker = this.charPicker;
		        picker.graphics.setColor(0xffffff);
		        picker.graphics.fillRect(0, 0, picker.width, picker.height); // white background
		        picker.graphics.setColor(0x000000);
		
		        int y = picker.lineY - picker.fontHeight;
		        int iterator = cursor-1;	
		        while (y > 0) {
		           if (iterator >= 0) {
		            String line = (String) LineStore.lines.elementAt(iterator);
		            picker.graphics.drawString(line, Ever_mind.margin, y, 0);
		            y -= picker.fontHeight;
		            iterator--;
		           } else {
		            y -= picker.fontHeight;
		           }
		        }
		
		        y = picker.lineY + picker.fontHeight;
		        iterator = cursor+1;		
		        while (y <= picker.height - picker.fontHeight) {
		           if (iterator < LineStore.lines.size()) {
		            String line = (String) LineStore.lines.elementAt(iterator);
		            picker.graphics.drawString(line, Ever_mind.margin, y, 0);
		            y += picker.fontHeight;
		            iterator++;
		           } else {
		            y += picker.fontHeight;
		           }
		        }
		
		        picker.paintSprite();
		        // The picker keeps its text cursor as a literal '|' character, which starts at the
		        // end of the line.
		        picker.text = (String) LineStore.lines.elementAt(cursor) + '|'; // textcursor at the end of line
		        picker.lineIndex = cursor;
		        picker.drawText();
		
		        display.setCurrent(this.charPicker);
		        return;

               case 3: // duplicate line:
            	   
               	    // Duplicating adds a whole line, so it is blocked once the demo limit is
               	    // reached.
               	    if (isFull()) {
                        showDemoLimit();
                        return;
                    }
                    LineStore.lines.insertElementAt(LineStore.lines.elementAt(cursor), cursor + 1);	//duplicate
                    	//draw list with new cursor position:
                    cursor++;
                    // Passing the advanced cursor shows the copy on the edit bar, with the
                    // original line drawn just above it.
                    drawLines(cursor);
                    drawCurrentLine();
                    this.flushGraphics();
                    return;

               case 4: // empty current line, or delete it when already empty
            	   
               	String currentLine = (String) LineStore.lines.elementAt(cursor);
                // A first press empties a non-empty line, and a second press removes it. The last
                // remaining line is never removed, so the list always has an element.
                if (currentLine.length() == 0) {
                    if (LineStore.lines.size() > 1) {
                        LineStore.lines.removeElementAt(cursor);
                    } 
                    // After the final line is removed the cursor would be past the end, so it
                    // steps back one.
                    if (cursor == LineStore.lines.size()) { // the last line was removed
                        cursor--;
                    }
                } else {
                    LineStore.lines.setElementAt(new String(""), cursor);
                }
                drawLines(cursor);	//repaint list with new cursor position

                drawCurrentLine();
                this.flushGraphics();

               return;
            	   
                 

             case 0:// no menu item selected
                    return;
                }
            }
            
            default:
                return;	// no reaction on the rest of the keys
            } // end switch

        } // end keyPressed()

    // Lines around the current one are drawn; returns the clamped cursor:
        private int drawLines(int currentCursor) {
            if (currentCursor < 0) {
                currentCursor = 0;
            }
            if (currentCursor > LineStore.lines.size() - 1) { // cursor at the end of the vector
                currentCursor = LineStore.lines.size() - 1;
            }

            // Clear screen down to the bottom menu line
            graphics.setColor(0xffffff);
            // The bottom row is left untouched so the menu bar survives a redraw of the lines.
            graphics.fillRect(0, 0, width, height - lineHeight);
            graphics.setColor(0x000000);

            //DRAWING UPWARDS FROM THE CHARPICKER LINE:
            int y = charPicker.lineY - lineHeight;
            int k = currentCursor-1;
            
            // Above the bar, rows before the first line stay blank, but y keeps stepping so the
            // loop ends.
            while (y > 0) {
                if (k >= 0) {	// only if cursor has not reached the first line
                    String line = (String) LineStore.lines.elementAt(k);
                    graphics.drawString(line, Ever_mind.margin, y, 0);
                    y -= lineHeight;
                    k--;
                } else {
                    y -= lineHeight;
                }
            }

            //DRAWING DOWNWARDS FROM THE CHARPICKER LINE
            y = charPicker.lineY + lineHeight;
            k = currentCursor+1;
            
            // Rows run downward until one row above the menu. Only one '#' is drawn, on the row
            // just after the last line.
            while ( y <= height - lineHeight - lineHeight) { // stop 1 line above the menu line
                if (k < LineStore.lines.size()) {
                	
                    String line = (String) LineStore.lines.elementAt(k);
                    graphics.drawString(line, Ever_mind.margin, y, 0);

                } else if (k == LineStore.lines.size()) {
                    graphics.drawChar('#', Ever_mind.margin, y, 0);
                } // '#' marks the position after the last line

                y += lineHeight;
                k++;
            }
            return currentCursor;
        } //------------- End of drawLines()



    private void drawMenu() {
        graphics.setColor(0x0000ff);
        graphics.fillRect(0, height - lineHeight, width, lineHeight);
        graphics.setColor(0xffffff);
        // The y coordinate is height with a BOTTOM anchor, so the text sits on the last row.
        graphics.drawString(menuItems[menuIndex], width / 2, height, Graphics.BOTTOM | Graphics.HCENTER);
        // Redrawn here because the highlight colour of the edit bar follows menuIndex.
        drawCurrentLine();
    } //-------------------------------------- End of drawMenu()

    // HIGHLIGHTS A SINGLE LINE OF THE BACKGROUND
    public final void drawCurrentLine() {
        int bgColour = 0xffffff;
        switch (menuIndex) {

            case 0:			// no highlight
                break;

            case 1:
                bgColour = 0xffff00;
                break;
            
            case 2:
                bgColour = 0xffff00;
                break;
            
            case 3: bgColour = 0x00ff00;
            	break;

            case 4: bgColour = 0xff0000;
            	break;
                
        }
        graphics.setColor(bgColour);
        graphics.fillRect(0, charPicker.lineY, width, lineHeight);
        String line = (String) LineStore.lines.elementAt(cursor);
        
        graphics.setColor(0x000000);
        graphics.drawString(line, Ever_mind.margin, charPicker.lineY, 0); //print onto the horizontal bar
    }

    public final void saveLines() { // compare the corresponding method 'save' in class LineStore
//the label in the menu bar:
        String message = "Writing to database";
        // The label is flushed before the save, so it is visible while the record store is being
        // written.
        graphics.setColor(0x0000ff);
        graphics.fillRect(0, height - lineHeight, width, lineHeight);
        graphics.setColor(0xffffff);
        graphics.drawString(message, width / 2, height, Graphics.BOTTOM | Graphics.HCENTER);
        this.flushGraphics();
        LineStore.save();
        this.drawMenu();
        this.flushGraphics();
    } // end of saveLines()

    // the demo version limits the total size of the text
    private static boolean isFull() {
        // The limit is on the length of Vector.toString(), so brackets and separators count too.
        // For example, ["ab", "c"] gives "[ab, c]", which is 7 characters.
        if (LineStore.lines.toString().length() > 254) {
            return true;
        }
        return false;
    }

    /**
     * Only this screen is drawn. It stays until the next key causes a redraw of the lines and the
     * bar.
     */
    private void showDemoLimit() {
        //label:
        graphics.setColor(0x0000ff);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(0xffffff);
        graphics.drawString("The demoversion", width / 2, height / 2 - lineHeight, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("has a limited capacity", width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString("Buy the full version!", width / 2, height / 2 + lineHeight, Graphics.TOP | Graphics.HCENTER);
        this.flushGraphics();
    }
}
