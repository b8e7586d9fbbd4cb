// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage): the object's path in the bucket.
package com.google.firebase.storage

class StorageReference(val path: String) {
    override fun equals(other: Any?): Boolean = other is StorageReference && other.path == path

    override fun hashCode(): Int = path.hashCode()
}
