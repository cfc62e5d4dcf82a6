// Stand-in for a hidden-string helper of the app: no string is decoded.
// a() is the seed that the code's "seed * n % seed" tests use; b(..) gives back the text it is handed, undecoded.
package com.google.firebase.storage;

public final class FirebaseStorage$2 {

    public static int a() {
        return 1;
    }

    public static String b(String text, int key) {
        return text;
    }
}
