// Stand-in for Pangle (com.bytedance.sdk, obfuscated internals): a dynamic-layout view whose WAv() node carries an id cJ().
@file:Suppress("ClassName")

package com.bytedance.sdk.component.adexpress.dynamic.ac

class hm_2(private val node: Node = Node(null)) {
    fun WAv(): Node = node

    class Node(private val id: String?) {
        fun cJ(): String? = id
    }
}
