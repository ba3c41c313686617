/*
 * A user identified only by uid; equality and hash use the uid, so same-uid users are
 * interchangeable keys.
 */
package auth;

public class User {
    public final String uid;

    public User(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof User && uid.equals(((User) obj).uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
