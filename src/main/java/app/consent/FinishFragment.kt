/*
 * A closing screen that logs "finish" once when the fragment is created and marks the result as
 * visited each time its view is created. Its action button logs "tap_finish" and asks the main
 * activity to refresh its navigation.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics2.BackPressHandler
import app.layout.binding.FinishBinding
import bribeLio.SdkCore
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R

class FinishFragment : BaseSncFragment(), BackPressHandler {

    /**
     * Returns false for every back press, with no other checks.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    private var binding: FinishBinding? = null

    override fun buildToolbarConfig(): ToolbarConfig =
        ToolbarConfig(false, true, false)

    override fun getTitleRes(): Int = R.string.app_name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("finish")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FinishBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SdkCore.getInstance().ratePrefs.markResultVisited()

        binding!!.actionButton.setOnClickListener {
            Analytics.logEvent("tap_finish")
            mainActivity?.refreshNavigation()
        }
    }

    override fun onDestroyView() {
        // Drops the view references once the view is gone, and onCreateView inflates a new binding
        // if the view is recreated.
        binding = null
        super.onDestroyView()
    }
}
