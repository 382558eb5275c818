/*
 * Checks that pausing and the EXIT soft key save all lines, empty ones included, as the single
 * record of the "mmdb1" store, whose data starts with the first line as UTF, and that load reads
 * them back.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SaveLoadTest extends MidletTest {

    @Test
    public void pauseAndExitSaveTheLinesInOneRecordThatLoadReadsBack() throws Exception {
        setLines("one", "", "three");
        MIDletBridge.getMIDletAccess().pauseApp();
        LineStore.load();
        assertEquals("[one, , three]", LineStore.lines.toString());
        LineStore.lines.addElement("four");
        press("EXIT");
        LineStore.load();
        assertEquals("[one, , three, four]", LineStore.lines.toString());

        RecordStore store = RecordStore.openRecordStore("mmdb1", false);
        assertEquals(1, store.getNumRecords());
        DataInputStream record = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        assertEquals("one", record.readUTF());
        LineStore.lines.setElementAt("ONE", 0);	// the store is open here, so save cannot delete it
        LineStore.save();
        LineStore.load();
        // After the save that cannot delete the open store, the lines hold the edited text
        // followed by an error entry.
        assertEquals("[ONE, , three, four, -error 1 writing]", LineStore.lines.toString());
    }
}
