// Stand-in for Firebase Authentication's AuthCredential (not served by any registry): the credential
// handed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {
}
