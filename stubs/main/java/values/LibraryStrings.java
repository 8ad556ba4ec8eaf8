// Stand-in for a library's string resource ids; merged into the app, they live in its resource table.
package values;

public final class LibraryStrings {
    public static final int reference = net.pelrovo.memory.animals.R.string.google_app_id;
}
