// Stand-in for a hidden-string helper of the app: no string is decoded.
// a() is the seed that the code's "seed * n % seed" tests use; b(..) gives back the text it is handed, undecoded.
package com.google.firebase.iid;

public final class FirebaseInstanceId$1 {

    public static int a() {
        return 1;
    }

    public static String b(int key, String text) {
        return text;
    }
}
