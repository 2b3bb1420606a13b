/*
 * A screen that shows the text held in data as its title and sends the user on with its action
 * button. Which of two navigation keys is used depends on whether UserStateStore reports a paid
 * user. The binding is set in onCreateView and then read with !!, so onViewCreated and the click
 * handler rely on onCreateView having run first.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bootstrap.UserStateStore
import app.bootstrap.fragmentProperty
import app.layout.binding.AppsManagerBinding
import bribeLio.SdkCore
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_navigation.black_flow.apps_manager.SncAppsManagerBlackWorkKey
import shiny.apps.studio.safety.snc_navigation.white_flow.apps_manager.SncAppsManagerWhiteWorkKey

class AppsManagerFragment : BaseSncFragment() {

    private var binding: AppsManagerBinding? = null
    var data by fragmentProperty<String>()

    override fun buildToolbarConfig(): ToolbarConfig =
        ToolbarConfig(false, true, false)

    override fun getTitleRes(): Int = R.string.app_name

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AppsManagerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result screen is marked visited on every view creation, also when this view is
        // recreated.
        SdkCore.getInstance().ratePrefs.markResultVisited()

        binding!!.titleText.text = data
        binding!!.actionButton.setOnClickListener {
            onActionClick()
        }
    }

    private fun onActionClick() {
        // A null UserStateStore instance makes this comparison false, so that user goes to the
        // white-flow key, the same as a non-paid user.
        if (UserStateStore.getInstance()?.isPaidUser() == true) {
            mainActivity?.fragmentNavigator?.goToKey(SncAppsManagerBlackWorkKey.create())
        } else {
            mainActivity?.fragmentNavigator?.goToKey(SncAppsManagerWhiteWorkKey.create())
        }
    }
}
