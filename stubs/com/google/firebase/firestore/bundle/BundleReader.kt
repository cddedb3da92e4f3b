// Stand-in for Firestore's bundle reader: reads the documents it was made with.
package com.google.firebase.firestore.bundle

/**
 * Takes a ready list here; Firestore's reader decodes documents from a bundle input stream.
 */
class BundleReader(val documents: List<Any?>)
