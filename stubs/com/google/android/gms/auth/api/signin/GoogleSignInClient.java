// Stand-in for Google Sign-In's client (play-services-auth, not served here): see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The action of the intent that opens the (not rebuilt) account chooser. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    /** Answer it with GoogleSignIn.resultIntent(email, idToken) as the activity result. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        GoogleSignIn.clearLastAccount();
        // Already complete when returned, whereas the real sign-out finishes later.
        return Tasks.forResult(null);
    }
}
