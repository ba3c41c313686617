/*
 * A checked exception that pairs a message with one ErrorCode.
 */
package firestore;

public class FirestoreException extends Exception {
    public final ErrorCode code;

    public FirestoreException(String message, ErrorCode code) {
        super(message);
        this.code = code;
    }
}
