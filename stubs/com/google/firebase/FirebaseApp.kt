// Stand-in for Firebase's app handle.
package com.google.firebase

/**
 * Built with a plain constructor here; Firebase's app comes from FirebaseApp.initializeApp.
 */
class FirebaseApp
