/*
 * Shows the breach results held in the activity-scoped BreachViewModel as a list whose rows open a
 * detail sheet, and logs each step through StepperUtils under the antihack module. The results
 * must be filled in before this view is created, because the title count and the list are read
 * only once, in onViewCreated. The finish button hands control back to the main activity's
 * navigation.
 */
package app.breach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.cleaner.ModuleType
import app.layout.binding.BreachListBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import breach.BreachViewModel
import com.lanbelix.features.antihack.Breach
import com.lanbelix.sdk.recycler.DecoratedItem
import com.lanbelix.sdk.recycler.itemDelegate
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperUtils

/** The breaches the e-mail was found in; a tap opens the breach's details. */
class AntihackListStep : BaseSncFragment() {
    /**
     * Valid only between onCreateView and onDestroyView; the !! accesses assume that window.
     */
    private var binding: BreachListBinding? = null
    /**
     * Shared with the other fragments of the same activity, which is how the results reach this
     * step.
     */
    private val viewModel: BreachViewModel by activityViewModels()

    /**
     * Wraps a Breach so the list delegate can match rows by item type.
     */
    data class BreachItem(val breach: Breach) : DecoratedItem

    override fun buildToolbarConfig() = ToolbarConfig(false, true, false)

    override fun getTitleRes() = R.string.antihack_toolbar_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BreachListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StepperUtils.logEvent(ModuleType.ANTIHACK, "list")
        binding!!.titleText.text = getString(R.string.antihack_breaches_found, viewModel.results.size)
        binding!!.breachList.setDelegates(listOf(itemDelegate<BreachItem>(R.layout.row_text) { row, item ->
            row.findViewById<TextView>(R.id.rowTitle).text = item.breach.title
            row.findViewById<TextView>(R.id.rowValue).text = item.breach.compromisedData
            row.setOnClickListener {
                StepperUtils.logEvent(ModuleType.ANTIHACK, "tap_breach")
                // The sheet is shown in the child fragment manager, so it belongs to this
                // fragment.
                BreachDetailSheet(item.breach).show(childFragmentManager, "breach_detail")
            }
        }))
        binding!!.breachList.setItems(viewModel.results.map { BreachItem(it) })
        binding!!.finishButton.setOnClickListener {
            StepperUtils.logEvent(ModuleType.ANTIHACK, "tap_finish")
            mainActivity?.refreshNavigation()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
