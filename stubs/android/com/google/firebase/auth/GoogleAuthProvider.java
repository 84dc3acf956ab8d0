// Stand-in for Firebase Authentication's GoogleAuthProvider (not served by any registry): turns a
// Google sign-in token into an AuthCredential.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    /**
     * Both tokens are ignored; the credential holds nothing.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential();
    }
}
