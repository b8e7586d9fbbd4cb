// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage), which the
// registry does not serve. Only what the app's Glide loader uses: the object's path in the bucket.
// Nothing here reaches Firebase.
package com.google.firebase.storage

class StorageReference(val path: String) {
    override fun equals(other: Any?): Boolean = other is StorageReference && other.path == path

    override fun hashCode(): Int = path.hashCode()
}
