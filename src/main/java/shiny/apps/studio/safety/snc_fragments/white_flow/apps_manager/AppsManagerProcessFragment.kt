/*
 * Shows a processing screen for one app package: status messages cycle while either a fixed
 * nine-second wait or an ad delegate runs, and then the chosen action is applied and the screen
 * moves on. The data property supplies the title, package name and process type. The
 * activity-scoped view model holds a launch count, which picks the wait path and is advanced on
 * each view creation, and it records the processed package. finishProcess is the single exit,
 * reached either from the delay coroutine or from the ad delegate's onDone callback.
 */
package shiny.apps.studio.safety.snc_fragments.white_flow.apps_manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics2.BackPressHandler
import app.bootstrap.AppUtils
import app.bootstrap.fragmentProperty
import databinding.AppsManagerProcessBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import bribeLio.SdkCore
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import viewmodel.AppsManagerViewModel
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerAfterProcessKey
import shiny.apps.studio.safety.snc_utilits.action_ads.SncActionAdsDelegate

class AppsManagerProcessFragment : BaseSncFragment(), BackPressHandler {

    /**
     * Must be set before onViewCreated, because both the title and finishProcess read it.
     */
    var data by fragmentProperty<SncAppsManagerWorkWhite.ProcessData>()

    private var _binding: AppsManagerProcessBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding: AppsManagerProcessBinding get() = _binding!!
    private val viewModel by activityViewModels<AppsManagerViewModel>()

    private var adsDelegate: SncActionAdsDelegate? = null

    /**
     * Only completion matters here, so progress updates are ignored.
     */
    private val adsListener = object : SncActionAdsDelegate.ProgressCallback {

        override fun onProgress(progress: Int) {
            // no-op
        }

        override fun onDone() {
            finishProcess()
        }
    }

    override fun getTitleRes(): Int = R.string.apps_manager_title

    override fun buildToolbarConfig(): ToolbarConfig = ToolbarConfig(false, true, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AppsManagerProcessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = data.title

        animateProcessingText()

        // For example, count 4 takes the delay path and stores 5, so the next launch takes the ad
        // path. A null count takes the ad path and stores nothing.
        val count = viewModel.launchCount.value

        // Every other launch skips the ad and finishes after a fixed delay
        if (count != null && count % 2 == 0) {
            // Runs in the fragment's own lifecycleScope rather than the view's, so the wait is
            // tied to the fragment.
            lifecycleScope.launch {
                delay(9000)
                finishProcess()
            }
        } else {
            initAds()
        }
        if (count != null) {
            viewModel.setLaunchCount(count + 1)
        }
    }

    override fun onDestroyView() {
        adsDelegate?.release()
        adsDelegate = null
        super.onDestroyView()
    }

    /**
     * Returning true consumes the press, so the activity refreshes its navigation instead of this
     * screen being popped.
     */
    override fun onBackPressed(): Boolean {
        mainActivity?.refreshNavigation()
        return true
    }

    private fun animateProcessingText() {

        val texts = resources.getStringArray(R.array.apps_process_status)
        var index = 0

        // repeatOnLifecycle cancels the loop when the view leaves RESUMED and restarts it on
        // return. Because index lives outside the block, the cycle continues where it stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {

                    val text = texts[index]
                    // Wraps around: with three texts, index runs 0, 1, 2, 0.
                    index = (index + 1) % texts.size

                    fadeTextTo(text)

                    delay(1500)
                }
            }
        }
    }

    /* ---------------------------------------------------------------------- */
    /*  Ads                                                                   */
    /* ---------------------------------------------------------------------- */

    private fun initAds() {
        // A delegate is built only when both the activity and its interModel are non-null;
        // otherwise adsDelegate stays null and start is skipped.
        adsDelegate = mainActivity?.let { activity ->
            mainActivity?.interModel?.let { model ->
                SncActionAdsDelegate(
                    activity = activity,
                    interModel = model,
                    lifecycleOwner = this,
                    placementId = "apps",
                    callback = adsListener,
                    hasShowing = true,
                )
            }
        }
        adsDelegate?.start()
    }

    private fun finishProcess() {
        // Only Trust and Settings do extra work; any other type just marks the package and
        // navigates.
        when (data.type) {

            SncAppsManagerWorkWhite.ProcessType.Trust -> {
                SdkCore.getInstance().getWorkScheduler().appPermissionScanner.trustPackage(data.packageName)
            }

            SncAppsManagerWorkWhite.ProcessType.Settings -> {
                AppUtils.openAppSettings(
                    fragment = this,
                    packageName = data.packageName,
                    analytics = SdkCore.getInstance().eventBus
                )
            }

            else -> {}
        }

        // Marked for every type, before navigating to the after-process screen that carries the
        // same title.
        viewModel.markProcessed(data.packageName)

        mainActivity?.fragmentNavigator?.goToKey(
            SncAppsManagerAfterProcessKey.create(data.title)
        )
    }

    private fun fadeTextTo(text: String) {
        binding.statusText.apply {
            // Fades out over 200 ms, swaps the text in the end action, then fades back in over 200
            // ms, so each change takes 400 ms of the 1500 ms cycle.
            animate().alpha(0f).setDuration(200).withEndAction {
                binding.statusText.text = text
                binding.statusText.animate().alpha(1f).setDuration(200).start()
            }.start()
        }
    }
}
