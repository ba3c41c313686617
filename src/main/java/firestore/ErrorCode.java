/*
 * The two kinds a FirestoreException can carry: cancelled and unauthenticated.
 */
package firestore;

public enum ErrorCode {
    CANCELLED,
    UNAUTHENTICATED
}
