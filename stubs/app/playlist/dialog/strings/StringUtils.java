// Stand-in for the app's hidden-string helper: no string is decoded;
// decode(..) gives back the text it is handed, undecoded.
package app.playlist.dialog.strings;

public final class StringUtils {

    public static String decode(String text, int key, int shift) {
        return text;
    }
}
