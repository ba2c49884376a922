// Stand-in for Firebase Authentication's credential (firebase-auth, not served here): the Google
// id token that FirebaseAuth.signInWithCredential turns into a user.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
