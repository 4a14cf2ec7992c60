/*
 * Stand-in for the Kotlin extensions of com.google.android.play:review-ktx, which no registry here serves.
 * It writes only the two extensions the app calls and hands the work to the served
 * com.google.android.play:review ReviewManager: its requestReviewFlow()/launchReviewFlow() tasks, awaited.
 */
@file:JvmName("ReviewManagerKtx")

package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.tasks.await

/** Requests the review flow's [ReviewInfo]; throws what the request task fails with. */
suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()

/** Shows the in-app review flow for [reviewInfo] over [activity] and returns when it has finished. */
suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    launchReviewFlow(activity, reviewInfo).await()
}
