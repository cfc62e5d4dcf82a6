// Stand-in for Firebase Authentication's AuthResult (see FirebaseAuth): the answer of a sign-up or sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
