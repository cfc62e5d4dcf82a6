// Stand-in for the app's hidden-string decoder: no string is decoded.
// The seeds are one fixed non-zero int, so the code's "seed * n % seed" tests see 0; the decode calls give back
// the text they are handed, undecoded. All the packages that imported a StringDecoder point here.
package strings;

public final class StringDecoder {

    private static final int SEED = 1;

    public static int seed() {
        return SEED;
    }

    public static int key() {
        return SEED;
    }

    public static int nonce() {
        return SEED;
    }

    public static int a() {
        return SEED;
    }

    public static String decode(String text, int key, int shift) {
        return text;
    }

    public static String b(String text, int key, int shift) {
        return text;
    }
}
