// Stand-in for Firebase Authentication (firebase-auth, not served): a plain sign-in service for custom-token and anonymous sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app.getName(), k -> new FirebaseAuth());
    }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public void signOut() { currentUser = null; }

    /** A blank token is refused; any other one signs in as the user it names (one uid per token). */
    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given custom token is empty"));
        }
        return signIn(new FirebaseUser(UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString(), false));
    }

    public Task<AuthResult> signInAnonymously() {
        return signIn(new FirebaseUser(UUID.randomUUID().toString(), true));
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
