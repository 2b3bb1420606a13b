// Stand-in for Play In-App Review (ReviewManagerFactory, ReviewManager, ReviewInfo): there is no Play
// Store here, so requestReviewFlow succeeds with a ReviewInfo for the app and launchReviewFlow
// completes after writing the request to logcat; no review sheet is shown.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context) = ReviewManager(context.packageName)
}

class ReviewManager internal constructor(private val packageName: String) {
    fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo(packageName))

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
        Log.i("ReviewManager", "review flow for ${reviewInfo.packageName} launched from ${activity.localClassName}")
        return Tasks.forResult(null)
    }
}

class ReviewInfo internal constructor(internal val packageName: String)
