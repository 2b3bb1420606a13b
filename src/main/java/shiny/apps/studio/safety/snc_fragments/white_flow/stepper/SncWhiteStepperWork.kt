/*
 * Defines the payload passed between white-flow screens and the step state a stepper renders. It
 * also turns that state into checked or unchecked rows. StepperItems, in the same file, supplies
 * each module's step strings and the row delegate that binds them.
 */
package shiny.apps.studio.safety.snc_fragments.white_flow.stepper

import android.widget.CompoundButton
import app.cleaner.ModuleType
import com.lanbelix.sdk.recycler.DecoratedItem
import com.lanbelix.sdk.recycler.itemDelegate
import shiny.apps.studio.safety.R
import java.io.Serializable

/** The data of the white flow's steps and the step lists they show. */
object SncWhiteStepperWork {

    /**
     * One step of a module's white flow: [titleResId] is the step's title, [step] its number
     * (1-based on the action screens) and [target] the e-mail the breach check looks up.
     */
    data class ProcessData(
        val feature: ModuleType,
        val titleResId: Int? = null,
        val step: Int = 0,
        val target: String? = null,
    ) : Serializable {
        /**
         * Maps a positional level onto step and leaves target null. For example, (ENERGY, null, 2)
         * gives step 2 with no target.
         */
        constructor(feature: ModuleType, titleRes: Int? = null, level: Int) : this(feature, titleRes, level, null)

        /**
         * These aliases are computed getters with no stored field, so they take no part in equals,
         * hashCode or the serialized form.
         */
        val type get() = feature
        val module get() = feature
        val index get() = step
        val text get() = target
    }

    /** A module's step list ([steps] are string ids), [currentStep] of them done. */
    data class StepState(val type: ModuleType, val currentStep: Int, val steps: List<Int>) {
        /**
         * Another computed alias: it returns type and adds no state.
         */
        val module get() = type
    }

    data class StepItem(val textRes: Int, val isDone: Boolean) : DecoratedItem

    /**
     * A row counts as done when its position is below currentStep. With 3 steps and currentStep 1
     * the rows are done, open, open. currentStep 0 checks none, and any value of at least
     * steps.size checks all of them.
     */
    fun itemsOf(state: StepState): List<DecoratedItem> =
        state.steps.mapIndexed { i, res -> StepItem(res, i < state.currentStep) }
}

/** The step lists of the modules and the delegate that shows them. */
object StepperItems {
    /**
     * Casts the row's root view to CompoundButton, so row_step must inflate one or binding throws
     * ClassCastException.
     */
    fun delegates() = listOf(itemDelegate<SncWhiteStepperWork.StepItem>(R.layout.row_step) { view, item ->
        (view as CompoundButton).setText(item.textRes)
        view.isChecked = item.isDone
    })

    /**
     * The order of the ids is the order of the rows, and the list size is the step count that
     * drives progress, the antihack midpoint and finishing. Antihack's 4 entries put its midpoint
     * at 2.
     */
    fun energyItems() = listOf(R.string.white_step_energy_1, R.string.white_step_energy_2, R.string.white_step_energy_3)
    fun antihackItems() = listOf(R.string.white_step_antihack_1, R.string.white_step_antihack_2, R.string.white_step_antihack_3, R.string.white_step_antihack_4)
    fun jalvoDexItems() = listOf(R.string.white_step_dead_pixels_1, R.string.white_step_dead_pixels_2)
    fun wifiItems() = listOf(R.string.white_step_wifi_1, R.string.white_step_wifi_2, R.string.white_step_wifi_3)
    fun dangerousAppsItems() = listOf(R.string.white_step_apps_1, R.string.white_step_apps_2)
}
