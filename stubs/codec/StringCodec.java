// Stand-in for the app's hidden-string codec: no string is decoded.
// seed() is one fixed non-zero int; decode(..) gives back the text it is handed, undecoded.
package codec;

public final class StringCodec {

    public static int seed() {
        return 1;
    }

    public static String decode(String text, int key, int shift) {
        return text;
    }
}
