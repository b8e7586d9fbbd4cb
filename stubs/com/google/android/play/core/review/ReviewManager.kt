// Stand-in for Play In-App Review (com.google.android.play:review). With no Play Store here, requestReviewFlow
// completes with a ReviewInfo and launchReviewFlow completes at once without showing anything.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

interface ReviewManager {
    fun requestReviewFlow(): Task<ReviewInfo>
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void>
}

class ReviewInfo internal constructor()

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = object : ReviewManager {
        override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
            Log.i("PlayCore", "launchReviewFlow: completed at once")
            return Tasks.forResult<Void>(null)
        }
    }
}
