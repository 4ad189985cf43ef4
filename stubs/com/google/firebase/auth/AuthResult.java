// Stand-in for Firebase Authentication's AuthResult (firebase-auth, not served): the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
