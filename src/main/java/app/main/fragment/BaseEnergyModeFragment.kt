/*
 * Lets subclasses react to one of three modes picked from card views. onViewCreated takes the
 * PowerSaveManager from SdkCore and routes taps on three views to onClick, which drops rapid
 * repeats and maps each view to "ultra", "normal" or "extreme". startFlow either requests the
 * write-settings permission and leaves the mode pending in the shared selectedMode, or clears it
 * and calls onModeSelected; onResume retries a pending mode once the permission reads as granted.
 */
package app.main.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.cleaner.PowerSaveManager
import bribeLio.SdkCore
import app.layout.binding.ItemCardBinding
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity

/**
 * Base fragment for the mode cards: debounces clicks on the three card views and
 * starts the chosen mode once the write-settings permission is available.
 */
@Suppress("unused")
abstract class BaseEnergyModeFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned by subclasses; the base class reads it only in onViewCreated.
     */
    var binding: ItemCardBinding? = null

    /**
     * Null until onViewCreated. While it is null, startFlow skips the permission request and goes
     * straight to onModeSelected, and onResume starts nothing.
     */
    var powerSaveManager: PowerSaveManager? = null
        private set

    /**
     * Kept per instance, unlike selectedMode; because it starts at 0, the first tap always passes
     * the 1000 ms check.
     */
    private var lastClickTime: Long = 0

    // Static store for pending mode
    companion object {
        /**
         * Shared by every instance in the process. A mode picked in one fragment can be started
         * from another instance's onResume.
         */
        private var selectedMode: String? = null
    }

    /**
     * Hook for subclasses: called at the end of onViewCreated().
     */
    open fun onReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the listeners are attached and before onReady, so subclasses can use it from
        // onReady.
        powerSaveManager = SdkCore.instance.workScheduler.powerSaveManager
        // If binding is still null here, no card listeners are attached.
        binding?.cardLayout?.setOnClickListener(this)
        binding?.contentLayout?.setOnClickListener(this)
        binding?.footerLayout?.setOnClickListener(this)

        onReady()
    }

    /**
     * Receives "ultra", "normal" or "extreme"; called only from startFlow, after selectedMode has
     * been cleared.
     */
    open fun onModeSelected(activity: SncMainActivity, mode: String) {}

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Taps less than 1000 ms after the last accepted tap are dropped. For example, taps at 0
        // ms and 600 ms start only one flow. The time is recorded even when startFlow defers.
        if (now - lastClickTime < 1000) return
        lastClickTime = now

        // Views with other ids do nothing, but the tap still counts toward the debounce.
        when (view.id) {
            R.id.cardLayout  -> {
                selectedMode = "ultra"
                startFlow(selectedMode!!)
            }

            R.id.contentLayout  -> {
                selectedMode = "normal"
                startFlow(selectedMode!!)
            }
            R.id.footerLayout -> {
                selectedMode = "extreme"
                startFlow(selectedMode!!)
            }
        }
    }

    private fun startFlow(mode: String) {
        // Returns without clearing selectedMode when not attached to SncMainActivity.
        val activity = activity as SncMainActivity? ?: return

        // If permissions are not granted, request them and defer mode
        if (powerSaveManager?.canWriteSettings() == false) {
            // Leaves selectedMode set; a later onResume that finds the permission granted passes
            // it back into startFlow.
            powerSaveManager?.requestWriteSettingsPermission(activity)
            return
        }
        // Cleared first so a later onResume does not start the same mode again.
        selectedMode = null
        onModeSelected(activity, mode)
    }

    override fun onResume() {
        super.onResume()
        // Example: a footer tap without permission stores "extreme" and requests the permission;
        // on a later resume with it granted, startFlow("extreme") clears the mode and calls
        // onModeSelected. If it is still denied, the mode stays pending.
        if (powerSaveManager?.canWriteSettings() == true) {
            // Permission just granted → start pending flow
            selectedMode?.let { startFlow(it) }
        }
    }
}
