/*
 * Walks the user through scanned apps one at a time, always acting on the first item whose status
 * is still Idle. loadApps builds the starting State from the permission scanner, and render draws
 * it, labelling the three buttons for that current item. Each button sends the item and a chosen
 * action to a separate process screen through performAction. When the shared activity view model
 * reports handled package names, updateFlaggedApps marks those items Fixed and renders again. Once
 * no Idle item is left, render moves on to the congratulations screen.
 */
package shiny.apps.studio.safety.snc_fragments.black_flow.apps_manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import app.bootstrap.Callback
import viewmodel.AppsManagerViewModel
import app.consent.Analytics
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import bribeLio.SdkCore
import app.layout.binding.ContentPanelBinding
import app.analytics2.BackPressHandler
import app.analytics2.ConfirmDialogFragment
import logging.AppLogger

import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_navigation.black_flow.apps_manager.SncAppsManagerProcessBlackKey
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerCongratulationsKey

internal class BlackFlowAppsFragment : BaseSncFragment(), BackPressHandler {

    private val viewModel: AppsManagerViewModel by activityViewModels()
    /**
     * Holds the only copy of the list and stays null until loadApps runs; while it is null, every
     * item action and flagged update returns without doing anything.
     */
    private var state: SncAppsManagerWorkBlack.State? = null
    private var _binding: ContentPanelBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window; the observer is bound to
     * viewLifecycleOwner, so the renders it triggers stay inside that window.
     */
    private val binding get() = _binding!!
    /**
     * Stays non-null while the back dialog is open, so repeated back presses do not stack dialogs;
     * each of its callbacks clears it.
     */
    private var backDialog: ConfirmDialogFragment? = null

    override fun buildToolbarConfig(): ToolbarConfig {
        return ToolbarConfig(false, true, false)
    }

    override fun getTitleRes(): Int
        = R.string.toolbar_app_health

    /**
     * Returning true consumes the press, so the screen is only left through the dialog's ignore
     * action.
     */
    override fun onBackPressed(): Boolean {
        Analytics.logEvent("back_home")
        showBackDialog()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ContentPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setDelegates(SncAppsManagerWorkBlack.delegates())

        binding.footerButton.setOnClickListener {
            Analytics.logBlackEvent("tap_fix_all")
            fixAll()
        }
        binding.actionButton.setOnClickListener {
            closeFlow()
        }
        binding.firstButton.setOnClickListener { fixCurrentApp() }
        binding.secondButton.setOnClickListener { skipOrTrustCurrent() }
        binding.thirdButton.setOnClickListener { openSettings() }

        // Loading first means state is already set before any flagged-package list is handled.
        loadApps()
        observeFlaggedPackages()
    }

    /**
     * The flow is marked completed in the shared view model before the activity rebuilds its
     * navigation.
     */
    private fun closeFlow() {
        viewModel.markFlowCompleted()
        mainActivity?.refreshNavigation()
    }

    private fun showBackDialog() {
        if (backDialog != null) {
            return
        }
        val newDialog = ConfirmDialogFragment()
        backDialog = newDialog

        // Actions in order: ignore and close, fix all, dismiss
        newDialog.setup(
            R.string.exit_title,
            R.string.app_health_popup_body,
            R.string.popup_ignore_action,
            Callback {
                closeFlow()
                Analytics.logBlackEvent("popup_ignore")
                backDialog = null
            },
            Callback {
                Analytics.logBlackEvent("popup_fix_all")
                fixAll()
                backDialog = null
            },
            Callback {
                Analytics.logBlackEvent("popup_ignore")
                backDialog = null
            }
        )

        backDialog?.show(childFragmentManager, "back_dialog_apps_work")
    }

    /**
     * Only the first Idle item is passed on, with Uninstall if it is flagged and Skip otherwise.
     * The isLoading copy is stored without rendering, and because updateFlaggedApps copies state,
     * the flag carries into the next render, which then shows the progress container.
     */
    private fun fixAll() {
        val currentState = state ?: return
        val current = currentState.items.firstOrNull { it.status == SncAppsManagerWorkBlack.AppItem.Status.Idle } ?: return

        state = currentState.copy(isLoading = true)
        performAction(
            if (current.flagged) SncAppsManagerWorkBlack.Action.Uninstall
            else SncAppsManagerWorkBlack.Action.Skip
        )
    }

    /**
     * Flagged items get Uninstall and others get Skip, which matches the first button's label set
     * in render.
     */
    private fun fixCurrentApp() {
        val currentState = state ?: return
        val current = currentState.items.firstOrNull { it.status == SncAppsManagerWorkBlack.AppItem.Status.Idle } ?: return

        Analytics.logBlackEvent(if (current.flagged) "tap_fix_it" else "tap_skip")
        performAction(
            if (current.flagged) SncAppsManagerWorkBlack.Action.Uninstall
            else SncAppsManagerWorkBlack.Action.Skip
        )
    }

    /**
     * Flagged items get Skip and others get Trust, which matches the second button's label set in
     * render.
     */
    private fun skipOrTrustCurrent() {
        val currentState = state ?: return
        val current = currentState.items.firstOrNull { it.status == SncAppsManagerWorkBlack.AppItem.Status.Idle } ?: return

        Analytics.logBlackEvent(if (current.flagged) "tap_skip" else "tap_trust")
        performAction(
            if (current.flagged) SncAppsManagerWorkBlack.Action.Skip
            else SncAppsManagerWorkBlack.Action.Trust
        )
    }

    /**
     * render shows this button only when the current item is not flagged.
     */
    private fun openSettings() {
        Analytics.logBlackEvent("settings")
        performAction(SncAppsManagerWorkBlack.Action.Settings)
    }

    private fun updateFlaggedApps(packageNames: List<String>) {
        val currentState = state ?: return

        // Matching is by package name, so names that match no item change nothing. For example,
        // with items a, b and c all Idle and the list [b], b becomes Fixed, doneCount is 1, and
        // the event logged is step_1.
        val updatedItems = currentState.items.map { item ->
            if (packageNames.contains(item.info.packageName)) {
                item.copy(status = SncAppsManagerWorkBlack.AppItem.Status.Fixed)
            } else {
                item
            }
        }

        val updatedState = currentState.copy(items = updatedItems)

        // Counts every item that is not Idle, whether Fixed or any other status.
        val doneCount = updatedState.items.sumOf { if (it.status == SncAppsManagerWorkBlack.AppItem.Status.Idle) 0L else 1L }

        Analytics.logBlackEvent("step_$doneCount")

        updateState(updatedState)
    }

    private fun updateState(newState: SncAppsManagerWorkBlack.State) {
        state = newState
        render(newState)
    }

    private fun performAction(action: SncAppsManagerWorkBlack.Action) {
        val currentState = state ?: return
        val current = currentState.items.firstOrNull { it.status == SncAppsManagerWorkBlack.AppItem.Status.Idle }
        // The non-null assertion relies on the callers fixAll, fixCurrentApp and
        // skipOrTrustCurrent returning early when no item is Idle.
        val data = SncAppsManagerWorkBlack.ProcessData(
            current?.info?.packageName!!,
            current.info.name,
            action,
            current.flagged
        )

        mainActivity?.fragmentNavigator?.goToKey(SncAppsManagerProcessBlackKey.create(data))
    }

    /**
     * Uses replaceMain instead of goToKey, so the main screen is swapped out rather than having a
     * screen pushed on top.
     */
    private fun showCongratsStep() {
        viewModel.markFlowCompleted()
        mainActivity?.fragmentNavigator?.replaceMain(SncAppsManagerCongratulationsKey.create())
    }

    private fun loadApps() {
        val apps = SdkCore.instance.workScheduler.appPermissionScanner.getApps()
        val items = SncAppsManagerWorkBlack.buildItems(apps)

        // problemCount comes from the scanner's count, while appCount is the number of built
        // items.
        updateState(
            SncAppsManagerWorkBlack.State(
                isLoading = false,
                items = items,
                problemCount = SdkCore.instance.workScheduler.appPermissionScanner.getScannedThreadsCount(),
                appCount = items.size
            )
        )
    }

    private fun render(state: SncAppsManagerWorkBlack.State) {
        binding.recyclerView.setItems(SncAppsManagerWorkBlack.toRows(state))
        binding.subtitleText.text = getString(R.string.app_health_subtitle_format, state.problemCount)
        binding.footerText.text = getString(R.string.app_health_apps_count_format, state.appCount)
        binding.listContainer.isVisible = !state.isLoading
        binding.progressContainer.isVisible = state.isLoading

        val totalCount = state.items.size
        // For example, with 3 items of which 1 is Fixed, the title format receives 1 and 3.
        val doneCount = state.items.sumOf { if (it.status == SncAppsManagerWorkBlack.AppItem.Status.Idle) 0L else 1L }

        binding.titleText.text = getString(R.string.app_health_progress_format, doneCount, totalCount)

        val current = state.items.firstOrNull { it.status == SncAppsManagerWorkBlack.AppItem.Status.Idle }
        // With no Idle item, including an empty scan result, the flow ends at once and the buttons
        // are not relabelled.
        if (current == null) {
            showCongratsStep()
            return
        }

        binding.thirdButton.isVisible = !current.flagged
        binding.firstButton.text = getString(
            if (current.flagged) R.string.app_health_fix_action
            else R.string.app_health_skip_action
        )
        binding.secondButton.text = getString(
            if (current.flagged) R.string.app_health_skip_action
            else R.string.apps_manager_welcome_action
        )
    }

    private fun observeFlaggedPackages() {
        viewModel.flaggedPackages().observe(viewLifecycleOwner) { packages ->
            AppLogger.tag("white_da").log("list $packages")
            // Null or empty emissions are ignored, so they never trigger a render or a step event.
            if (!packages.isNullOrEmpty()) {
                updateFlaggedApps(packages)
            }
        }
    }
}
