// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): it logs each event through android.util.Log,
// keeps nothing, and has no app instance id (the Task completes with null, as when collection is off).
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAnalytics private constructor() {

    val appInstanceId: Task<String>
        get() = Tasks.forResult<String>(null)

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "Logging event: name=$name, params=$params")
    }

    object Param {
        const val ITEM_ID = "item_id"
    }

    companion object {
        private const val TAG = "FA"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
