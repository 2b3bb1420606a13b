package shiny.apps.studio.safety.snc_fragments.black_flow.stepper

import android.widget.CompoundButton
import androidx.core.os.bundleOf
import app.cleaner.ModuleType
import bribeLio.SdkCore
import com.lanbelix.sdk.recycler.itemDelegate
import shiny.apps.studio.safety.R

/** Events of the black flow ("<module>_b_<event>", with the step when there is one) and its step rows. */
object StepperAnalytics {
    fun logEvent(module: ModuleType?, event: String, step: Int? = null) {
        SdkCore.instance.eventBus.sendEvent("${module?.key}_b_$event", step?.let { bundleOf("step" to it) })
    }

    /** The names of the installed apps, those with the most dangerous permissions first. */
    fun getAppsList(): List<String> =
        SdkCore.instance.workScheduler.appPermissionScanner.scanApps().map { it.name }

    fun createDelegates() = listOf(itemDelegate<SncBlackStepperWork.StepItem>(R.layout.row_stepper) { view, item ->
        (view as CompoundButton).text = item.text
        view.isChecked = item.isDone
    })
}

/** Logs a black-flow event of [module], as the notification and widget entries do. */
fun track(module: ModuleType?, event: String) = StepperAnalytics.logEvent(module, event)
