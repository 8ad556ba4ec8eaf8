// Stand-in for the Firebase entry object.
package platform;

public final class FirebaseEntry {
    public static final FirebaseEntry INSTANCE = new FirebaseEntry();

    private FirebaseEntry() {
    }
}
