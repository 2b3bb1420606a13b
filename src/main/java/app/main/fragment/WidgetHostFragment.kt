/*
 * Hosts a ViewPager from the binding and, once the view exists, registers a page-change callback,
 * lets the subclass fill its content, and then either launches the widget through SdkCore's
 * foreground dispatcher or asks the user to re-enable it. onViewCreated runs these steps in order.
 * Registration is posted to the pager's queue, so prepareAdapter runs after onContentReady and
 * showWidget have returned. The pageCallback registered there is the one removed in onDestroyView.
 * Exceptions caught during launch and registration are recorded to Crashlytics.
 */
package app.main.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bribeLio.SdkCore
import app.layout.binding.MainBinding
import app.locale.LanguageManager
import app.pager.NavTabsHelper
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shiny.apps.studio.safety.R

abstract class WidgetHostFragment : BaseSncFragment() {
    var binding: MainBinding? = null
    var pageCallback: NavTabsHelper? = null
    /**
     * The trailing lambda applies the "MyLanguage" setting only when mainActivity is non-null.
     */
    private val toolbarConfig = ToolbarConfig(
        true,
        true,
        true,
        -1,
    ) { mainActivity?.let { LanguageManager.applyLanguage(it, "MyLanguage") } }

    private fun showWidget() {
        SdkCore.instance.eventBus.sendEvent("show_widget")
        // Enabled means a delayed launch; otherwise the dialog is shown only while the fragment is
        // attached, since it reads resources.
        if (SdkCore.instance.foregroundDispatcher.isWidgetEnabled()) {
            lifecycleScope.launch {
                try {
                    // Cancelling lifecycleScope during this delay throws CancellationException,
                    // which this catch also records.
                    delay(1000)
                    withContext(Dispatchers.Main) { SdkCore.instance.foregroundDispatcher.launchWidget() }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        } else if (isAdded && !isDetached) showWidgetDialog()
    }

    private fun postRegisterPageCallback() {
        try {
            // post defers registration until the pager's next message-loop pass, after the current
            // coroutine step finishes.
            binding?.viewPager?.post { this@WidgetHostFragment.registerPageCallback(this) }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("ViewPager didn't attach"))
        }
    }

    abstract fun onContentReady()

    private fun showWidgetDialog() {
        if (!mainActivity?.isFinishing!!) {
            // One listener serves both buttons, and `which` tells them apart.
            val onClickListener = DialogInterface.OnClickListener { dialog, which -> this.onDialogConfirmed(dialog, which) }
            AlertDialog.Builder(mainActivity!!, R.style.AlertDialogStyle)
                .setTitle(resources.getString(R.string.widget_dialog_title))
                .setPositiveButton(resources.getString(R.string.ok), onClickListener)
                .setNegativeButton(resources.getString(R.string.cancel), onClickListener)
                .show()
        }
    }

    private fun registerPageCallback(fragment: WidgetHostFragment) {
        try {
            // The adapter is prepared before the callback is attached, so the callback only sees a
            // configured pager.
            fragment.prepareAdapter()
            pageCallback?.let { fragment.binding?.viewPager?.registerOnPageChangeCallback(it) }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    abstract fun prepareAdapter()

    private fun onDialogConfirmed(dialog: DialogInterface, which: Int) {
        // Cancel only dismisses the dialog; the positive button re-enables the widget and then
        // launches it.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SdkCore.instance.eventBus.sendEvent("widget_opened_again")
            SdkCore.instance.foregroundDispatcher.setWidgetEnabled(true)
            SdkCore.instance.foregroundDispatcher.launchWidget()
        }
    }

    override fun buildToolbarConfig(): ToolbarConfig = toolbarConfig

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the same pageCallback instance registered earlier; a null binding or
        // callback skips this.
        pageCallback?.let { binding?.viewPager?.unregisterOnPageChangeCallback(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs from the view's scope, so each new view starts one pass, which is cancelled
            // when that view is destroyed.
            this@WidgetHostFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                postRegisterPageCallback()
                onContentReady()
                showWidget()
            }
        }
    }
}
