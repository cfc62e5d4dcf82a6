// Stand-in for Cloud Functions for Firebase (com.google.firebase:firebase-functions is not served; the cloud
// functions cannot be had). The app calls one function, which verifies and records a purchase on the server: like a
// licence server, the stand-in refuses every call (a failed Task); it never answers that a purchase is valid.
package com.google.firebase.functions;

public class FirebaseFunctions {

    private static FirebaseFunctions instance;

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
