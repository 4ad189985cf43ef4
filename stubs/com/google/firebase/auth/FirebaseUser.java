// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth, not served): uid and whether the sign-in was anonymous.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final boolean anonymous;

    FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    public String getUid() { return uid; }

    public boolean isAnonymous() { return anonymous; }
}
