/*
 * Subclass of RecordStoreException, so catching that also catches missing stores.
 */
package android.api.rms;

public class RecordStoreNotFoundException extends RecordStoreException {
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
