// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served; the sign-in service cannot
// be had). A plain stand-in that lets the code run: accounts live in memory, in this process, and are checked the way
// the service checks them (an e-mail address, a password of six characters or more, no second account for one
// address, the right password to sign in). Answers come through com.google.android.gms.tasks.Task.
package com.google.firebase.auth;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        }
        if (password == null || password.length() < 6) {
            return Tasks.forException(new IllegalArgumentException("The given password is invalid: it must be at least 6 characters."));
        }
        if (passwords.containsKey(email)) {
            return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
        }
        passwords.put(email, password);
        return signedIn();
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new IllegalStateException("There is no user record corresponding to this identifier."));
        }
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new IllegalStateException("The password is invalid."));
        }
        return signedIn();
    }

    private Task<AuthResult> signedIn() {
        return Tasks.forResult(new AuthResult() {
        });
    }
}
