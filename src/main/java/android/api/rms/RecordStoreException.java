/*
 * Checked exception that carries only a text message, for the record-store package.
 */
package android.api.rms;

public class RecordStoreException extends Exception {
	public RecordStoreException(String message) {
		super(message);
	}
}
