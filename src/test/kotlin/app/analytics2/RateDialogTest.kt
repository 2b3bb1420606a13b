/*
 * Shows the rate dialog twice on an AppCompat screen and submits five stars, then three, expecting
 * open_rate_review for the first and review_less_five for the second. The app and its recorded
 * events come from ServerFixture.
 */
package app.analytics2

import android.os.Looper
import android.widget.Button
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import network.ServerFixture
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shiny.apps.studio.safety.R

@RunWith(RobolectricTestRunner::class)
class RateDialogTest : ServerFixture() {

    private fun submit(rating: Float) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = rating
        dialog.findViewById<Button>(R.id.btnSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fiveStarsLaunchTheReviewFlowFewerSendReviewLessFive() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompat views need an AppCompat theme when the
        // screen is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val rateDialog = RateDialog(activity)
        // Lets any work queued while the dialog was built run before the first show.
        shadowOf(Looper.getMainLooper()).idle()
        rateDialog.showRateDialog(activity)
        submit(5f)
        rateDialog.showRateDialog(activity)
        submit(3f)
        // Only events with these prefixes are compared, so other events the app logs do not
        // matter.
        assertEquals(listOf("open_rate_review", "review_less_five"), events.filter { it.startsWith("open_rate") || it.startsWith("review_") })
    }
}
