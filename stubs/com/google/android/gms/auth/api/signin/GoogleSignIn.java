// Stand-in for Google Sign-In (play-services-auth, not served here; the real one needs Google Play
// services and Google's sign-in service). Its sign-in screen is not rebuilt: whoever answers the
// sign-in intent (a test, or the run) hands back resultIntent(email, idToken), and the account read
// from it carries what was put in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_EMAIL = "googleSignInAccount.email";
    static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED: the screen was left without choosing an account. */
    static final int SIGN_IN_CANCELLED = 12501;

    /**
     * Kept only in memory, so it is gone after an app restart, whereas the real
     * getLastSignedInAccount returns the account saved on the device, which outlasts a restart.
     */
    private static volatile GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The account in a sign-in result; a result without one (cancelled) fails with ApiException. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data != null ? data.getStringExtra(EXTRA_ID_TOKEN) : null;
        if (idToken == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL), idToken);
        lastAccount = account;
        return Tasks.forResult(account);
    }

    /** The account of the last successful sign-in, until the client signs out. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    static void clearLastAccount() {
        lastAccount = null;
    }

    /** For tests and the run: the result Intent of the sign-in screen after choosing this account. */
    public static Intent resultIntent(String email, String idToken) {
        return new Intent().putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_ID_TOKEN, idToken);
    }
}
