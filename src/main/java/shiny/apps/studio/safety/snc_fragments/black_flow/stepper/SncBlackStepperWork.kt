/*
 * Holds the black stepper's data types. ProcessData travels between screens and exposes its fields
 * under several alias names. State pairs a module with its labels and its count of done steps, and
 * toItems turns a State into recycler rows.
 */
package shiny.apps.studio.safety.snc_fragments.black_flow.stepper

import app.cleaner.ModuleType
import com.lanbelix.sdk.recycler.DecoratedItem
import java.io.Serializable

/** The data of the black flow's steps and the step lists they show. */
object SncBlackStepperWork {

    /**
     * One step of the black stepper: [feature] is the module, [level] the circle (1 to 4), [step]
     * the day within it. [jumpIntro] marks a run opened from a notification or the widget: it
     * skipped the intro and runs one circle of the remote display days.
     */
    data class ProcessData(
        val feature: ModuleType,
        val level: Int,
        val step: Int,
        val jumpIntro: Boolean = false,
    ) : Serializable {
        /**
         * Each alias returns the same underlying val, so e.g. currentStep and stepIndex can never
         * disagree.
         */
        val moduleType get() = feature
        val module get() = feature
        val currentCircle get() = level
        val currentStep get() = step
        val stepIndex get() = step
        val isBonusStep get() = jumpIntro
        val isReverse get() = jumpIntro
    }

    /** A module's step list, the first [stepIndex] of them done. */
    data class State(val feature: ModuleType, val stepIndex: Int, val steps: List<String>) {
        val moduleType get() = feature
        val module get() = feature
    }

    data class StepItem(val text: String, val isDone: Boolean) : DecoratedItem

    /**
     * Row i is done when i < stepIndex; 0 marks none done, and any value at or above the label
     * count marks all done.
     */
    fun toItems(state: State): List<DecoratedItem> =
        state.steps.mapIndexed { i, text -> StepItem(text, i < state.stepIndex) }
}
