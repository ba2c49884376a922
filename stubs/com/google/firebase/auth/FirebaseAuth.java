// Stand-in for Firebase Authentication (firebase-auth, not served here; the real one signs in
// against Google's servers). A Google id token becomes a signed-in FirebaseUser whose uid is
// derived from that token, so the same Google account always gets the same uid.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Test switch: when set, the next signInWithCredential or getIdToken fails with it (e.g. a
     * com.google.firebase.FirebaseNetworkException), and the switch clears. Default: succeed.
     */
    public static volatile Exception failNext;

    /**
     * Held only in memory, so a restart signs the user out, whereas the real getCurrentUser
     * returns the user saved on the device after a restart.
     */
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        Exception failure = takeFailure();
        if (failure != null) {
            return Tasks.forException(failure);
        }
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed"));
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        // The email comes from the last Google sign-in with the same token, or is null, whereas
        // the real service reads it from the token itself.
        String email = account != null && credential.idToken.equals(account.getIdToken()) ? account.getEmail() : null;
        FirebaseUser user = new FirebaseUser(uidOf(credential.idToken), email);
        currentUser = user;
        return Tasks.<AuthResult>forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }

    /** For tests and the run: signs in as after a Google sign-in with this account, without UI. */
    public static FirebaseUser signInForTest(String email, String googleIdToken) {
        FirebaseUser user = new FirebaseUser(uidOf(googleIdToken), email);
        INSTANCE.currentUser = user;
        return user;
    }

    static Exception takeFailure() {
        Exception failure = failNext;
        failNext = null;
        return failure;
    }

    /** 28 characters, like a Firebase uid, from the SHA-256 of the Google id token. */
    static String uidOf(String googleIdToken) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(googleIdToken.getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder();
            for (int i = 0; uid.length() < 28; i++) {
                uid.append(String.format("%02x", hash[i]));
            }
            return uid.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
