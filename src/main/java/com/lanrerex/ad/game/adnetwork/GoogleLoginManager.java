/*
 * Manages Google sign-in backed by Firebase Auth. It keeps the user id and Firebase id token in
 * memory and a sign-up completion flag in preferences. loginWithIntent turns a Google sign-in
 * result into a Firebase credential and then chains fetchFirebaseToken, which force-refreshes the
 * token and fills both fields. isLoggedIn is true only when both fields are non-empty. On failure,
 * and in logout, the code clears the in-memory session and signs out of both Firebase and the
 * Google client.
 */
package com.lanrerex.ad.game.adnetwork;

import android.content.Context;
import android.content.Intent;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.error.LoginException;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;

public final class GoogleLoginManager {
    private String userId;
    private String idToken;

    /**
     * Static entry point for clearSession, which lets the token callbacks reset the session by
     * passing this.
     */
    public static final void resetSession(GoogleLoginManager googleLoginManager) {
        googleLoginManager.clearSession();
    }

    /**
     * Besides dropping the id and token, this empties the user buffer in BufferRegistry so no
     * per-user data remains.
     */
    private final void clearSession() {
        this.userId = null;
        this.idToken = null;
        BufferRegistry.getUserBuffer().setAll(CollectionsKt.emptyList());
    }

    public final String getIdToken() {
        return this.idToken;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Unlike userId and idToken, this flag is persisted, so it survives restarts and a logout.
     */
    public final boolean isSignHasComplete() {
        return AppServices.INSTANCE.getPreferences().getBoolean("signHasComplete", false);
    }

    public final void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public final void setSignHasComplete(boolean complete) {
        AppServices.INSTANCE.getPreferences().edit().putBoolean("signHasComplete", complete).apply();
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Local state is cleared before any sign-out call, so isLoggedIn turns false at once whatever
     * the Single later does.
     */
    public final Single<String> logout(Context context) {
        clearSession();
        FirebaseAuth.getInstance().signOut();
        getGoogleSignInClient(context).signOut();
        // Completes once the Google client has finished signing out
        Single<String> single = Single.create(emitter -> {
            FirebaseAuth.getInstance().signOut();
            getGoogleSignInClient(context).signOut().addOnCompleteListener(task -> emitter.onSuccess(""));
        });
        // If the Google sign-out listener has not fired within 1 second, the Single fails with a
        // timeout. Any error is logged under TagLogout with code "2" and still reaches the
        // subscriber.
        return single.timeout(1L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnError(error -> AnalyticsLogger.logErrorException(LogTag.TagLogout, "2", error));
    }

    /**
     * Nothing runs until the Single is subscribed. With no current Firebase user, it fails with
     * LoginException "01_1". Otherwise getIdToken(true) forces a token refresh rather than using a
     * cached token.
     */
    public final Single<String> fetchFirebaseToken(Context context) {
        Single<String> single = Single.create(emitter -> {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            FirebaseUser user = instance.getCurrentUser();
            if (user == null) {
                emitter.onError(new LoginException("01_1"));
                return;
            }
            user.getIdToken(true).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    GetTokenResult result = task.getResult();
                    String token = result != null ? result.getToken() : null;
                    // Success needs a non-empty token and a non-empty uid. A successful task
                    // missing either is treated as failure code 1_2.
                    if (token != null && token.length() > 0 && user.getUid().length() > 0) {
                        GetTokenResult latest = task.getResult();
                        setIdToken(latest != null ? latest.getToken() : null);
                        setUserId(user.getUid());
                        emitter.onSuccess("");
                        return;
                    }
                    Exception exception = task.getException();
                    AnalyticsLogger.logError(LogTag.TagLogin, "1_2", exception != null ? exception.getMessage() : null);
                    resetSession(this);
                    FirebaseAuth.getInstance().signOut();
                    // When context is null, only Firebase is signed out and the Google client is
                    // left untouched.
                    if (context != null) {
                        getGoogleSignInClient(context).signOut();
                    }
                    emitter.onError(new LoginException("login1_2"));
                    return;
                }
                // Keep the cached session when the refresh fails with this Firebase error
                if (task.getException() instanceof FirebaseNetworkException && isLoggedIn()) {
                    emitter.onSuccess("");
                    return;
                }
                // Every remaining failure, including a network error while not logged in, clears
                // the session and fails with code 01_3.
                AnalyticsLogger.logErrorException(LogTag.TagLogin, "01_3", task.getException());
                resetSession(this);
                FirebaseAuth.getInstance().signOut();
                if (context != null) {
                    getGoogleSignInClient(context).signOut();
                }
                emitter.onError(new LoginException("01_3"));
            });
        });
        return single;
    }

    public final Single<String> loginWithIntent(Context context, Intent intent) {
        Single<String> single = Single.<String>create(emitter -> {
            try {
                // getResult throws ApiException when Google sign-in failed. The catch forwards it
                // unchanged to the subscriber.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException.class);
                if (account == null) {
                    AnalyticsLogger.logError(LogTag.TagLogin, "02_1", "");
                    emitter.onError(new LoginException("02_1"));
                    return;
                }
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        emitter.onSuccess("");
                    } else {
                        AnalyticsLogger.logErrorException(LogTag.TagLogin, "02_2", task.getException());
                        Exception exception = task.getException();
                        // A failed Firebase sign-in forwards the task's own exception, or
                        // LoginException "02_2" if the task has none.
                        emitter.onError(exception == null ? new LoginException("02_2") : exception);
                    }
                });
            } catch (Throwable error) {
                emitter.onError(error);
            }
        }).flatMap(it -> fetchFirebaseToken(context));
        return single;
    }

    /**
     * A new client is built on each call. It requests an id token for the client key in resources,
     * plus the user's email.
     */
    public final GoogleSignInClient getGoogleSignInClient(Context context) {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestIdToken(AppServices.INSTANCE.getResources().getString(R.string.google_login_client_key));
        builder.requestEmail();
        GoogleSignInClient client = GoogleSignIn.getClient(context, builder.build());
        return client;
    }

    public final boolean isLoggedIn() {
        boolean hasUserId;
        CharSequence charSequence = this.userId;
        if (charSequence == null || charSequence.length() <= 0) {
            hasUserId = false;
        } else {
            hasUserId = true;
        }
        // A null or empty token makes the result false even when a user id is present.
        if (!hasUserId || (charSequence = this.idToken) == null || charSequence.length() <= 0) {
            return false;
        }
        return true;
    }
}
