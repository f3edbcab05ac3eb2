/*
 * Two shared instances, one per record store name. save writes the Saveable into a byte array,
 * then opens the store, creating it if needed, and overwrites the first record it enumerates or
 * adds one. read returns that first record's bytes, or null. Every call opens and closes the store
 * itself. Exceptions are printed and swallowed, so a failed read looks like no record and a failed
 * save changes nothing.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * One record in a record store of the phone. Failures are printed.
 */
public class SaveSlot {
	
	private static SaveSlot optionStorage = new SaveSlot("options");
	private static SaveSlot gameSave = new SaveSlot("game");
	private String name;
	
	private SaveSlot(String name) {
		this.name = name;
	}
	
	public static SaveSlot getOptionStorage() {
		return optionStorage;
	}
	
	public static SaveSlot getGameSave() {
		return gameSave;
	}
	
	public boolean hasRecords() {
		// Opens the store with creation allowed, so this call alone creates an empty store when
		// none exists.
		return this.read() != null;
	}
	
	/**
	 * Hands the stored record to the loadable; nothing happens when there is none.
	 */
	public void load(Loadable loadable) {
		byte[] data = this.read();
		try {
			// A failed read also returns null, so the loadable is then never called.
			if (data != null) {
				loadable.load(new DataInputStream(new ByteArrayInputStream(data)));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the record, replacing the old one.
	 */
	public void save(Saveable saveable) {
		RecordStore store = null;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			saveable.writeTo(new DataOutputStream(bytes));
			byte[] data = bytes.toByteArray();
			store = RecordStore.openRecordStore(this.name, true);
			// No filter or comparator is given; keeping at most one record means the first one
			// enumerated is the only one.
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			if (records.hasNextElement()) {
				store.setRecord(records.nextRecordId(), data, 0, data.length);
			}
			else {
				store.addRecord(data, 0, data.length);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the try so the store is closed even when the write failed.
		close(store);
	}
	
	private byte[] read() {
		RecordStore store = null;
		byte[] data = null;
		try {
			store = RecordStore.openRecordStore(this.name, true);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			if (records.hasNextElement()) {
				data = records.nextRecord();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		close(store);
		return data;
	}
	
	private static void close(RecordStore store) {
		try {
			if (store != null) {
				store.closeRecordStore();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
