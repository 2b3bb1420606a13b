/*
 * Lists the apps the permission scanner marks as threats, minus any whose package is already in
 * the flagged set of the activity-scoped AppsManagerViewModel. Each app becomes a row with a trust
 * button and a settings button. A tap logs an event and navigates to the process key with a
 * ProcessData holding the app's name, the chosen action and the package. When the filter leaves
 * nothing, the fragment marks the flow completed and jumps to the congratulations key before any
 * list or title is built. Because the view model is scoped to the activity, other screens of the
 * same activity see the same flagged set.
 */
package shiny.apps.studio.safety.snc_fragments.white_flow.apps_manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.cleaner.AppInfo
import app.consent.Analytics
import app.layout.binding.AppsWhiteBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import bribeLio.SdkCore
import com.lanbelix.sdk.recycler.DecoratedItem
import com.lanbelix.sdk.recycler.itemDelegate
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerCongratulationsKey
import shiny.apps.studio.safety.snc_navigation.white_flow.apps_manager.SncAppsManagerProcessWhiteKey
import viewmodel.AppsManagerViewModel

/**
 * The white apps list: the suspicious apps of the last scan not handled in this run, each with its
 * permission groups and a trust and a settings action. With none left the flow is finished.
 */
class AppsManagerWhiteFragment : BaseSncFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! below assumes the
     * view exists.
     */
    private var binding: AppsWhiteBinding? = null
    /**
     * Scoped to the host activity, so its state outlives this fragment and is shared with the
     * activity's other fragments.
     */
    private val viewModel by activityViewModels<AppsManagerViewModel>()

    /**
     * permissions holds display text that is already joined, not the permission types themselves.
     */
    data class AppItem(val name: String, val packageName: String, val permissions: String) : DecoratedItem

    override fun buildToolbarConfig() = ToolbarConfig(false, true, false)

    override fun getTitleRes() = R.string.apps_manager_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AppsWhiteBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null value counts as an empty set, so no app is excluded.
        val processed = viewModel.flaggedPackages().value.orEmpty()
        // Apps are excluded by package name only. For example, 3 threats with 1 package processed
        // leave 2 rows.
        val apps = SdkCore.instance.workScheduler.appPermissionScanner.getApps()
            .filter { it.isThreat && it.packageName !in processed }
        // Returning here means the user never sees an empty list. The title and the list stay
        // unbound.
        if (apps.isEmpty()) {
            // The completion flag is set before navigating, so it is already set when the
            // congratulations screen opens.
            viewModel.markFlowCompleted()
            mainActivity?.fragmentNavigator?.goToKey(SncAppsManagerCongratulationsKey.create())
            return
        }
        // The count uses the filtered size, matching the number of rows set below.
        binding!!.titleText.text = getString(R.string.apps_white_count, apps.size)
        // A single delegate renders every AppItem. Each bind sets both texts and two listeners
        // that capture that row's item.
        binding!!.appsList.setDelegates(listOf(itemDelegate<AppItem>(R.layout.row_app) { row, item ->
            row.findViewById<TextView>(R.id.rowTitle).text = item.name
            row.findViewById<TextView>(R.id.rowValue).text = item.permissions
            row.findViewById<View>(R.id.trustButton).setOnClickListener { process(item, SncAppsManagerWorkWhite.ProcessType.Trust) }
            row.findViewById<View>(R.id.settingsButton).setOnClickListener { process(item, SncAppsManagerWorkWhite.ProcessType.Settings) }
        }))
        // Name and package are copied as they are. The permission labels are joined with ", ".
        binding!!.appsList.setItems(apps.map { app ->
            AppItem(app.name, app.packageName, app.permissionTypes.joinToString(", ") { it.label() })
        })
    }

    /**
     * Uses the enum constant's name, not a string resource. A constant named LOCATION becomes
     * "Location": lowercase first, then the first character uppercased.
     */
    private fun AppInfo.PermissionType.label() = name.lowercase().replaceFirstChar { it.uppercase() }

    private fun process(item: AppItem, type: SncAppsManagerWorkWhite.ProcessType) {
        // Gives "tap_trust" or "tap_settings".
        Analytics.logEvent("tap_" + type.name.lowercase())
        // With no main activity or navigator, the tap only logs.
        mainActivity?.fragmentNavigator?.goToKey(
            SncAppsManagerProcessWhiteKey.create(SncAppsManagerWorkWhite.ProcessData(item.name, type, item.packageName))
        )
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view is not held through the binding.
        binding = null
        super.onDestroyView()
    }
}
