// Stand-in for Pangle (com.bytedance.sdk, obfuscated internals), which the registry does not
// serve: a dynamic-layout view whose WAv() node carries an id cJ(). Only
// plugin/pathprovider/ProcessHelper.hasIdentifier names it, and nothing in the app creates one.
@file:Suppress("ClassName")

package com.bytedance.sdk.component.adexpress.dynamic.ac

class hm_2(private val node: Node = Node(null)) {
    fun WAv(): Node = node

    class Node(private val id: String?) {
        fun cJ(): String? = id
    }
}
