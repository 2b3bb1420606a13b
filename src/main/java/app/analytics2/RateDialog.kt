/*
 * Shows a custom rating dialog and, for a top rating, hands off to the Play in-app review flow.
 * The constructor starts fetching a ReviewInfo and stores it when it arrives. showRateDialog
 * inflates the layout, records that the prompt was shown and wires the rating, submit, later and
 * cancel handlers, which share the picked rating through a one-element array. Each outcome is
 * reported as a named event on the SDK event bus.
 */
package app.analytics2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.blurphotos.sdk1.R
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import logging.AppLogger
import bribeLio.SdkCore

class RateDialog(private val context: Context) {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)
    private var reviewInfo: ReviewInfo? = null

    init {
        // The ReviewInfo is requested up front so it is likely ready before submit is tapped; a
        // failure is reported but not retried.
        reviewManager.requestReviewFlow()
            .addOnCompleteListener {
                onReviewInfoReady(this, it)
            }
    }

    fun showRateDialog(activity: Activity?) {
        SdkCore.getInstance().eventBus.sendEvent("show_rate_dialog")
        val builder = AlertDialog
            .Builder(context)
        builder.setView(R.layout.native_dialog_layout)
        builder.setCancelable(true)

        val dialog = builder.create()
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()
        SdkCore.getInstance().ratePrefs.markRateShown()
        // Holds the rating picked in the dialog so the listeners can share it
        val currentRating = floatArrayOf(5.0f)

        // Views are looked up only after show(), because the dialog inflates the layout given to
        // setView during show.
        val ratingBar = dialog.findViewById<RatingBar>(R.id.ratingBar)
        // With whole-star steps, the submit check rating > 4f admits only 5.0; a 4.0 takes the
        // feedback path.
        ratingBar?.stepSize = 1f
        ratingBar!!.setOnRatingBarChangeListener { bar, rating, fromUser ->
            onRatingChanged(currentRating, bar, rating, fromUser)
        }

        // If the user submits without touching the bar, the rating stays at the initial 5.0 and
        // goes down the review path.
        dialog.findViewById<Button>(R.id.btnSubmit)?.setOnClickListener {
            onSubmitClick(currentRating, this, activity, dialog, it)
        }

        dialog.findViewById<TextView>(R.id.btnLater)?.setOnClickListener {
            onLaterClick(dialog, it)
        }

        // Fires on back press or an outside touch because the dialog is cancelable; the buttons'
        // dismiss() calls do not trigger it.
        dialog.setOnCancelListener {
            onDialogCancel(it)
        }
    }

    // ---------------------------------------------------------------------------------
    // Handlers — each lambda delegates to a named private method
    // ---------------------------------------------------------------------------------

    private fun onReviewInfoReady(
        rateDialog: RateDialog,
        task: Task<ReviewInfo>
    ) {
        // Runs when requestReviewFlow completes, whether it succeeded or not; on success the
        // stored ReviewInfo becomes available to later submit clicks.
        if (task.isSuccessful) {
            rateDialog.reviewInfo = task.result
            AppLogger.tag("rate_dialog").info("showRateDialogSuccess: %s", task.result)
        } else {
            AppLogger.tag("rate_dialog").info("showRateDialogError: %s", task.exception?.message)
            val bundle = Bundle()
            bundle.putString("rate_error", task.exception!!.message)
            SdkCore.getInstance().eventBus.sendEvent("rate_dialog_error", bundle)
        }
    }

    private fun onDialogCancel(dialog: DialogInterface) {
        SdkCore.getInstance().eventBus.sendEvent("rate_dialog_cancel")
    }

    private fun onRatingChanged(
        currentRating: FloatArray,
        ratingBar: RatingBar,
        rating: Float,
        fromUser: Boolean
    ) {
        currentRating[0] = rating
    }

    private fun onSubmitClick(
        currentRating: FloatArray,
        rateDialog: RateDialog,
        activity: Activity?,
        dialog: AlertDialog,
        it: View
    ) {
        val info = rateDialog.reviewInfo
        // Only a five-star rating opens the in-app review flow
        if (currentRating[0] > 4f && info != null) {
            // Completion of this flow does not say whether a review was actually written, only
            // that the flow ended.
            val flow = rateDialog.reviewManager.launchReviewFlow(activity!!, info)
            flow.addOnCompleteListener {
                onReviewFlowComplete(dialog, it)
            }
        } else {
            // A lower rating or a missing ReviewInfo sends the rating as text, such as "3.0",
            // shows a thank-you toast and closes the dialog.
            val bundle = Bundle()
            bundle.putString("review_rating", currentRating[0].toString())
            SdkCore.getInstance().eventBus.sendEvent("review_less_five", bundle)
            Toast.makeText(rateDialog.context, rateDialog.context.getString(app.blurphotos.sdk1.R.string.thanks_for_your_feedback), Toast.LENGTH_LONG).show()
            dialog.dismiss()
        }
    }

    private fun onLaterClick(dialog: AlertDialog, it: View) {
        SdkCore.getInstance().eventBus.sendEvent("rate_dialog_later")
        dialog.dismiss()
    }

    private fun onReviewFlowComplete(
        dialog: AlertDialog,
        task: Task<Void>
    ) {
        // On failure the dialog stays open, so the user can submit again or tap Later.
        if (task.isSuccessful) {
            SdkCore.getInstance().eventBus.sendEvent("open_rate_review")
            AppLogger.tag("rate_dialog").info("showRateDialog1: ")
            dialog.dismiss()
        } else {
            val bundle = Bundle()
            bundle.putString("rate_error_five_star", task.exception?.message)
            SdkCore.getInstance().eventBus.sendEvent("rate_dialog_error_five_star", bundle)
        }
    }
}
