// Stand-in for Firebase Authentication's AuthResult (not served by any registry): the result of a
// sign-in, carrying the signed-in user.
package com.google.firebase.auth;

public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
