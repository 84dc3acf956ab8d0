// Stand-in for Firebase Authentication's FirebaseUser (not served by any registry): the signed-in user.
package com.google.firebase.auth;

/**
 * Empty here. The real FirebaseUser carries uid, mail and name.
 */
public class FirebaseUser {
}
