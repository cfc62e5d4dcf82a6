// Stand-in for Cloud Functions' HttpsCallableResult (see FirebaseFunctions): what a function returned. None is ever
// made, since every call is refused.
package com.google.firebase.functions;

public class HttpsCallableResult {

    public Object getData() {
        return null;
    }
}
