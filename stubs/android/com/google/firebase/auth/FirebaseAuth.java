// Stand-in for Firebase Authentication's FirebaseAuth (not served by any registry): a plain sign-in
// service. signInWithCredential answers an already completed, successful play-services Task and makes
// its user the current user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    /**
     * Built directly here. The real getInstance needs an initialized FirebaseApp.
     */
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public interface AuthStateListener {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // The credential is ignored and a new user is always made.
        currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
