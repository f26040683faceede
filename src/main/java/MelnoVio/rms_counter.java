package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Keeps named values across runs in the MIDP record store: one record store per key, whose
 * first record holds the value.
 */
public class rms_counter {

    /**
     * Gives "" for a key that was never set or cannot be read.
     */
    public static String Get(String key) {
        try {
            // false: reading never creates a store, so a key that was never set throws and yields
            // "".
            RecordStore store = RecordStore.openRecordStore(key, false);
            try {
                return new String(store.getRecord(1), "UTF-8");
            } finally {
                // Closed even when the read throws, so every open is matched by a close.
                store.closeRecordStore();
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes("UTF-8");
            // A new store has no records; the first one added gets id 1, the one Get reads.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell that the value was not kept.
            System.out.println("rms_counter " + key + ": " + e);
        }
    }
}
