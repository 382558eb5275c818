import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class LineStore {

	private static RecordStore store;
	private static String storeName = "mmdb1";
	public static Vector lines;	// the lines of the text as Strings

	// All lines are kept in one single record, written with writeUTF.

	public static void load() {
		lines = new Vector();
		try {
			store = RecordStore.openRecordStore(storeName, true);
			// After a fresh install the list gets one empty line, so the list is never empty.
			if (store.getNumRecords() == 0) {	// empty database after installation of the program
				lines.addElement(new String(""));
		 }
			else {
				byte[] value = null;
				try {
					value = store.getRecord(1);
					ByteArrayInputStream bais = new ByteArrayInputStream(value);
					DataInputStream dis = new DataInputStream(bais);
					try {
						while(true) {
							String line = dis.readUTF();
							lines.addElement(line);
						}
					}
					
					catch(EOFException eofe) {
						dis.close();
						bais.close();
					}
				}
				catch (IOException ioe) { 
					// Read errors become visible lines of text, and the next save stores them with
					// the rest.
					lines.addElement(new String("-error 1 reading"));
				}
			}
			store.closeRecordStore();
			store = null;
		} 	
		catch (RecordStoreException rse) {
			lines.addElement(new String("-error 2 reading"));
			closeStore();
		}
	}
	

		/**
		 * The whole store is deleted and written again, so the text always sits in record 1. If
		 * the delete fails, the lines list still grows with an error line, and record 1 is written over.
		 */
		public static void save() {
		
		lines.trimToSize();
		try {
			RecordStore.deleteRecordStore(storeName);
		} 
		catch (RecordStoreException rse) { 
			lines.addElement(new String("-error 1 writing"));
		}
		try {
			byte[] value = null;
			store = RecordStore.openRecordStore(storeName, true);
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				int i = 0;
				while (i < lines.size()) {
					dos.writeUTF((String) lines.elementAt(i));
					i++;
				}
				value = baos.toByteArray();
				dos.close();
				baos.close();
			}
			catch (IOException ioe) {
				throw new RecordStoreException();
			}
			if (store.getNumRecords() == 0)
				store.addRecord(value, 0, value.length);	// one single record
			else
				store.setRecord(1, value, 0, value.length);	// the delete failed: record 1 is written over
			store.closeRecordStore();
			store = null;
		} 
		catch(RecordStoreException rse) {
			lines.addElement(new String("-error 2 writing"));
			closeStore();
		}
	}

	// A store left open by a failed read or write is closed, so that the next save can delete it.
	private static void closeStore() {
		try {
			if (store != null)
				store.closeRecordStore();
		}
		catch (RecordStoreException rse) { }
		store = null;
	}
}
