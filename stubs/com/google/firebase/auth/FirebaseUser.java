// Stand-in for Firebase Authentication's user (firebase-auth, not served here): see FirebaseAuth.
// Its id token is shaped like Firebase's (header.payload.signature, base64url JSON) so that the
// stand-in server can read the uid and email from it; the signature part is not a real one.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private String idToken;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    /** A fresh token when forceRefresh is set or none was handed out yet; fails once signed out. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        Exception failure = FirebaseAuth.takeFailure();
        if (failure != null) {
            return Tasks.forException(failure);
        }
        if (FirebaseAuth.getInstance().getCurrentUser() != this) {
            return Tasks.forException(new FirebaseException("There is no signed-in user"));
        }
        synchronized (this) {
            // The payload has no exp and an unforced call reuses this token indefinitely, whereas
            // the real token expires after an hour and is refreshed then.
            if (forceRefresh || idToken == null) {
                JsonObject payload = new JsonObject();
                payload.addProperty("user_id", uid);
                payload.addProperty("email", email);
                payload.addProperty("iat", System.currentTimeMillis() / 1000);
                idToken = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(payload.toString()) + ".stub";
            }
            return Tasks.forResult(new GetTokenResult(idToken));
        }
    }

    private static String base64(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
