/*
 * Runs the apps-scanning screen. When the view is created, one coroutine job awaits an RxJava
 * Single of AppInfo from the SDK's permission scanner and stores the result in apps. For premium
 * users it then routes after a fixed delay; for other users it routes when the ads delegate calls
 * onDone. Routing goes to a work key when any app is a threat and to the congratulations key
 * otherwise. For paid users, a back press or a return from a pause pauses the ads delegate behind
 * confirm dialogs. The dialog fields also guard against a dialog being opened twice, and each
 * dialog's callbacks clear its field.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics2.AdVisibilityPrefs
import app.analytics2.BackPressHandler
import app.analytics2.ConfirmDialogFragment
import app.bootstrap.Callback
import app.bootstrap.AppActivationTracker
import app.bootstrap.UserStateStore
import app.cleaner.AppInfo
import bribeLio.SdkCore
import app.layout.binding.AppsScanningBinding
import logging.AppLogger
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.supervisorScope
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_navigation.black_flow.apps_manager.SncAppsManagerBlackWorkKey
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerCongratulationsKey
import shiny.apps.studio.safety.snc_navigation.white_flow.apps_manager.SncAppsManagerWhiteWorkKey
import shiny.apps.studio.safety.snc_utilits.action_ads.SncActionAdsDelegate

class AppsScanningFragment : BaseSncFragment(), BackPressHandler {

    /**
     * Created only on the non-premium path in initAdsDelegate, where it sets when routing happens
     * through adsCallback.onDone. Every dialog here pauses it, and their callbacks resume it. It
     * is released and set to null in onDestroyView.
     */
    private var adsDelegate: SncActionAdsDelegate? = null
    /**
     * Holds the scan-and-route coroutine. It is cancelled in onDestroy and before each new launch
     * in onViewCreated, so only one scan runs at a time.
     */
    private var job: Job? = null
    private var fakeDialog: ConfirmDialogFragment? = null
    private lateinit var binding: AppsScanningBinding
    /**
     * Stays null until the scan returns. Both routing paths skip navigation while it is null.
     */
    private var apps: List<AppInfo>? = null
    private var scanningDialog: ConfirmDialogFragment? = null
    /**
     * Makes sure the follow-up dialog appears at most once per back dialog. showBackDialog sets it
     * back to false each time it opens a new back dialog.
     */
    private var fakeDialogShown = false
    /**
     * Set in onPause so that onResume reacts only to a return from a pause and not to the first
     * resume. showBackDialog sets it back to false.
     */
    private var paused = false
    private var backDialog: ConfirmDialogFragment? = null

    override fun buildToolbarConfig(): ToolbarConfig {
        return ToolbarConfig(false, true, false)
    }

    override fun getTitleRes() = R.string.apps_manager_title

    /**
     * Returns true, consuming the press, only for paid users, who get the stop-scanning dialog.
     * Everyone else gets false, which leaves the press to the caller. A missing UserStateStore
     * instance counts as not paid.
     */
    override fun onBackPressed(): Boolean {
        Analytics.logEvent("back_home")
        val isPaid = UserStateStore.instance?.isPaidUser ?: false
        if (isPaid) {
            showScanningDialog()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("start")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AppsScanningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        job?.cancel()
        job = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        adsDelegate?.release()
        adsDelegate = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            val isPaid = UserStateStore.instance?.isPaidUser ?: false
            // When adsDelegate is null, the comparison is null == false, which is false. So
            // premium users, who never get a delegate, see no back dialog here. The dialog is also
            // skipped once isNearlyDone reports true.
            if (isPaid && adsDelegate?.isNearlyDone() == false) {
                showBackDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scan and the routing that follows run in one job that onDestroy (or a new view)
        // cancels. Any exception on the way reports "scanning_is_broken" and hands control back
        // to the activity's navigation instead of staying on this screen; a cancellation does not.
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.Main) {
            try {
                // The supervisor scope hands a failed scan to the catch below instead of failing the job.
                apps = supervisorScope {
                    SdkCore.instance.workScheduler.appPermissionScanner.scanAppsAsync()
                        .toDeferred(this)
                        .await()
                }

                AppLogger.tag("ApplovinAds")
                    .log("scip scanning ${mainActivity?.premiumManager?.isPremium()} &&  ${AdVisibilityPrefs.isBannerShowing(requireActivity())}")

                // For a premium user, the screen waits a fixed 9 s (9000 ms) and then
                // routes on its own. Otherwise the ads delegate sets the pace, and its onComplete
                // does the routing. If apps is still null at either point, nothing navigates.
                if (mainActivity?.premiumManager?.isPremium() == true) {
                    delay(9000)
                    apps?.let { applyApps(it) }
                } else {
                    initAdsDelegate()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                SdkCore.instance.eventBus.sendEvent("scanning_is_broken")
                mainActivity?.refreshNavigation()
            }
        }
    }

    /**
     * Starts an activation session for paid users only, then branches on whether any AppInfo has
     * isThreat set. An empty list has no threats, so it goes to congratulations.
     */
    private fun applyApps(apps: List<AppInfo>) {
        val isPaid = UserStateStore.instance?.isPaidUser ?: false
        if (isPaid) {
            AppActivationTracker.onSessionStart(requireActivity())
        }

        val hasSuspicious = apps.any { it.isThreat }

        if (hasSuspicious) {
            navigateToFlowKey()
        } else {
            navigateToCongratulations()
        }
    }

    private fun navigateToCongratulations() {
        val key = SncAppsManagerCongratulationsKey.create()
        mainActivity?.fragmentNavigator?.goToKey(key)
    }

    private fun initAdsDelegate() {
        // Needs both the activity and its interModel. If either is missing, adsDelegate stays
        // null, start is skipped and onDone never fires, so the screen does not route on its own.
        adsDelegate = if (mainActivity != null && mainActivity?.interModel != null) {
            SncActionAdsDelegate(
                mainActivity!!,
                mainActivity!!.interModel!!,
                this,
                "apps",
                adsCallback,
                true,
            )
        } else {
            null
        }

        adsDelegate?.start()
    }

    private fun showScanningDialog() {
        // A non-null field means the dialog is already open, so a second back press does nothing.
        // setup receives cancelScanningAction once and resumeScanningAction twice. The first
        // leaves the screen through refreshNavigation, and the second resumes the paused delegate.
        // Both clear the field.
        if (scanningDialog == null) {
            adsDelegate?.pause()

            scanningDialog = ConfirmDialogFragment()

            val resumeScanningAction = Callback {
                adsDelegate?.resume()
                scanningDialog = null
            }

            val cancelScanningAction = Callback {
                mainActivity?.refreshNavigation()
                scanningDialog = null
            }

            scanningDialog?.setup(
                R.string.stop_scanning,
                R.string.are_you_canceling_scanning,
                R.string.cancel,
                cancelScanningAction,
                resumeScanningAction,
                resumeScanningAction
            )
            scanningDialog?.show(childFragmentManager, "back_dialog_apps_scanning")
        }
    }

    /**
     * The paid check is read again at navigation time. Paid users get the black-flow work key and
     * all others the white-flow key.
     */
    private fun navigateToFlowKey() {
        Analytics.logEvent("list")
        val isPaid = UserStateStore.instance?.isPaidUser ?: false
        val key =
            if (isPaid) 
            SncAppsManagerBlackWorkKey.create()
            else SncAppsManagerWhiteWorkKey.create()
        mainActivity?.fragmentNavigator?.goToKey(key)
    }

    /**
     * On the non-premium path, onDone is the point where scanning results are routed, and it does
     * nothing while apps is still null. Progress values are ignored.
     */
    private val adsCallback = object : SncActionAdsDelegate.ProgressCallback {
        override fun onProgress(progress: Int) {

        }

        override fun onDone() {
            apps?.let { applyApps(it) }
        }
    }

    /**
     * Wraps the Single in async inside the given scope, so an error from the Single comes out of
     * await as an exception. Inside the supervisorScope in onViewCreated, that exception reaches
     * the catch there.
     */
    private fun <T : Any> Single<T>.toDeferred(
        scope: CoroutineScope,
    ): Deferred<T> {
        return scope.async {
            this@toDeferred.await()
        }
    }

    private fun showBackDialog() {
        // The null check keeps one back dialog at a time. Both of its actions clear the field,
        // send dlg_resume_click and continue into showFakeDialog. The delegate therefore stays
        // paused until one of that second dialog's callbacks resumes it.
        if (backDialog == null) {
            fakeDialogShown = false
            adsDelegate?.pause()
            backDialog = ConfirmDialogFragment()

            backDialog!!.setup(
                title = app.ui.R.string.isDoYouWantToExitTheApp,
                positiveString = R.string.withStay,
                negativeAction = Callback {
                    showFakeDialog()
                    backDialog = null
                    SdkCore.instance.eventBus.sendEvent("dlg_resume_click")
                },
                positiveAction = Callback {
                    backDialog = null
                    SdkCore.instance.eventBus.sendEvent("dlg_resume_click")
                    showFakeDialog()
                }
            )

            SdkCore.instance.eventBus.sendEvent("dlg_resume_show")
            backDialog?.show(childFragmentManager, "back_dialog_checker")

            // Clearing paused here means that a later onResume opens the back dialog again only
            // after another onPause.
            paused = false
        }
    }

    private fun showFakeDialog() {
        // Opens at most once per back dialog because of fakeDialogShown. Each of its three
        // callbacks resumes the delegate, sends dlg_resume_next_click and clears fakeDialog, so no
        // button choice leaves the delegate paused.
        if (fakeDialog == null && !fakeDialogShown) {
            adsDelegate?.pause()

            fakeDialog = ConfirmDialogFragment()

            fakeDialog!!.setup(R.string.showOneMoreAdsTitle,
                R.string.showOneMoreAdsPositive,
                R.string.showOneMoreAdsNegative,
                Callback {
                    adsDelegate?.resume()
                    SdkCore.instance.eventBus.sendEvent("dlg_resume_next_click")
                    fakeDialog = null
                },
                Callback {
                    adsDelegate?.resume()
                    SdkCore.instance.eventBus.sendEvent("dlg_resume_next_click")
                    fakeDialog = null
                },
                Callback {
                    adsDelegate?.resume()
                    SdkCore.instance.eventBus.sendEvent("dlg_resume_next_click")
                    fakeDialog = null
                }
            )

            val manager = childFragmentManager

            // The dialog is shown only while this fragment is added. An early return here leaves
            // fakeDialogShown false, clears the dialog and lets the delegate run on.
            if (manager.isStateSaved || !isAdded) {
                fakeDialog = null
                adsDelegate?.resume()
                return
            }

            fakeDialog?.show(manager, "back_dialog_fake")
            fakeDialogShown = true
        }
    }
}
