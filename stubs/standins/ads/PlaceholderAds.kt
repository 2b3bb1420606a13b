// Shared part of the ad stand-ins (Google Mobile Ads / AdMob and AppLovin MAX): delayed loads on the main
// looper, the failure switch, the placeholder revenue, the "Ad" strip of the banners and the placeholder
// full-screen ad screen that AdMob's AdActivity and AppLovin's fullscreen activity are made of.
package standins.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

object PlaceholderAds {
    const val LOAD_DELAY_MS = 500L
    private const val SCREEN_KEY = "standins.ads.screen"

    /** What a shown full-screen placeholder reports back to its ad object. */
    interface Events {
        fun onShown()
        fun onClicked()
        fun onClosed()
    }

    private val screens = HashMap<Int, Events>()
    private var nextScreen = 0

    /** `-Dsafety.ads.fail=true` makes every ad load fail. */
    fun failing(): Boolean = java.lang.Boolean.getBoolean("safety.ads.fail")

    /** Finishes a load [LOAD_DELAY_MS] later on [handler]'s (main) looper; returns the task so it can be cancelled. */
    fun load(handler: Handler, done: (failed: Boolean) -> Unit): Runnable {
        val task = Runnable { done(failing()) }
        handler.postDelayed(task, LOAD_DELAY_MS)
        return task
    }

    /** A small revenue per impression, 1000..5095 micros (0.001..0.005 USD), told apart per ad unit. */
    fun revenueMicros(adUnitId: String): Long = 1_000L + (adUnitId.hashCode() and 0xFFF)

    /** The banner content: a coloured strip with the word "Ad"; tapping it clicks the ad. */
    fun strip(context: Context, colour: Int, onClick: () -> Unit): View = TextView(context).apply {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(colour)
        setOnClickListener { onClick() }
    }

    /** Opens [screen] over [activity]; [events] hear of it until it closes. */
    fun show(activity: Activity, screen: Class<out PlaceholderAdActivity>, events: Events) {
        val id = nextScreen++
        screens[id] = events
        activity.startActivity(Intent(activity, screen).putExtra(SCREEN_KEY, id))
    }

    /** A full-screen ad: a solid colour with the word "Ad" (tap = click) and a "Close" button (or back). */
    abstract class PlaceholderAdActivity(private val colour: Int) : Activity() {
        private var screen = -1

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            screen = intent.getIntExtra(SCREEN_KEY, -1)
            val word = TextView(this).apply {
                text = "Ad"
                textSize = 64f
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setOnClickListener { screens[screen]?.onClicked() }
            }
            val close = Button(this).apply {
                text = "Close"
                setOnClickListener { finish() }
            }
            setContentView(FrameLayout(this).apply {
                setBackgroundColor(colour)
                addView(word, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                addView(close, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
            })
            if (savedInstanceState == null) screens[screen]?.onShown()
        }

        override fun finish() {
            super.finish()
            closed()
        }

        override fun onDestroy() {
            if (!isChangingConfigurations) closed()
            super.onDestroy()
        }

        private fun closed() {
            screens.remove(screen)?.onClosed()
        }
    }
}
