package shiny.apps.studio.safety.snc_fragments.black_flow.apps_manager

import app.consent.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R
import databinding.AppsManagerProcessBlackBinding
import app.analytics2.AdVisibilityPrefs
import app.analytics2.BackPressHandler
import app.analytics2.ConfirmDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import bribeLio.SdkCore
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerAfterProcessKey
import shiny.apps.studio.safety.snc_utilits.action_ads.SncActionAdsDelegate
import app.bootstrap.AppActivationTracker
import app.bootstrap.AppUtils
import app.bootstrap.Callback
import app.bootstrap.fragmentProperty
import viewmodel.AppsManagerViewModel

class AppsManagerProcessBlackFragment : BaseSncFragment(), BackPressHandler {

    private var binding: AppsManagerProcessBlackBinding? = null
    private var processing = false

    private var adsDelegate: SncActionAdsDelegate? = null
    private var fakeBackDialogShown = false

    var data: SncAppsManagerWorkBlack.ProcessData by fragmentProperty()

    private val viewModel: AppsManagerViewModel by activityViewModels()

    private var fakeBackDialog: ConfirmDialogFragment? = null
    private val adsCallback = object : SncActionAdsDelegate.ProgressCallback {
        override fun onProgress(progress: Int) = Unit
        override fun onDone() { startMainWork() }
    }

    private var resumeDialog: ConfirmDialogFragment? = null
    private var paused = false
    override fun getTitleRes(): Int = R.string.apps_manager_title
    override fun buildToolbarConfig(): ToolbarConfig = ToolbarConfig(false, true, false)

    private fun requireBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AppsManagerProcessBlackBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().title.text = data.title
        animateProcessingText()
        val act = mainActivity
        if (act != null && !AdVisibilityPrefs.isBannerShowing(act)) {
            // Without ads the work starts after a fixed delay
            lifecycleScope.launch {
                delay(9000)
                startMainWork()
            }
        } else {
            initAdsDelegate()
        }
    }

    private fun initAdsDelegate() {
        val act = mainActivity
        adsDelegate = if (act != null) {
            mainActivity?.interModel?.let { interModel ->
                SncActionAdsDelegate(act, interModel, this, "apps", adsCallback, true)
            }
        } else {
            null
        }
        adsDelegate?.start()
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            val ads = adsDelegate
            if (ads != null && !ads.isNearlyDone()) {
                showResumeDialog()
            }
        }
    }

    private fun showResumeDialog() {
        if (resumeDialog != null) return
        fakeBackDialogShown = false
        adsDelegate?.pause()
        resumeDialog = ConfirmDialogFragment()
        resumeDialog?.setup(
            title = R.string.apps_resume_title,
            positiveString = R.string.apps_resume_button,
            positiveAction = Callback {
                requestFakeBackDialog()
                resumeDialog = null
                SdkCore.getInstance().getEventBus().sendEvent("dlg_resume_click")
            },
            negativeAction = Callback {
                resumeDialog = null
                SdkCore.getInstance().getEventBus().sendEvent("dlg_resume_click")
                requestFakeBackDialog()
            }
        )
        val fm = childFragmentManager
        SdkCore.getInstance().getEventBus().sendEvent("dlg_resume_show")
        resumeDialog?.show(fm, "back_dialog_checker")
        paused = false
    }

    private fun requestFakeBackDialog() {
        if (fakeBackDialog != null || fakeBackDialogShown) return
        adsDelegate?.pause()
        fakeBackDialog = ConfirmDialogFragment()
        // Every button of this dialog just resumes the ads flow
        fakeBackDialog?.setup(
            R.string.apps_fake_back_title,
            R.string.apps_fake_back_message,
            R.string.apps_fake_back_button,
            Callback {
                adsDelegate?.resume()
                SdkCore.getInstance().getEventBus().sendEvent("dlg_resume_next_click")
                fakeBackDialog = null
            },
            Callback {
                adsDelegate?.resume()
                SdkCore.getInstance().getEventBus().sendEvent("dlg_resume_next_click")
                fakeBackDialog = null
            },
            Callback {
                adsDelegate?.resume()
                SdkCore.getInstance().getEventBus().sendEvent("dlg_resume_next_click")
                fakeBackDialog = null
            }
        )
        val fm = childFragmentManager
        if (!fm.isStateSaved && isAdded) {
            fakeBackDialog?.show(fm, "back_dialog_fake")
            fakeBackDialogShown = true
        }
    }

    private fun startMainWork() {
        lifecycleScope.launch {
            if (!isAdded) return@launch
            when (data.action) {
                SncAppsManagerWorkBlack.Action.Uninstall -> {
                    Analytics.logBlackEvent("uninstall_cleaner")
                    if (!processing) {
                        processing = true
                        AppUtils.uninstallApp(
                            this@AppsManagerProcessBlackFragment, data.packageName,
                            SdkCore.getInstance().getEventBus()
                        )
                    }
                }
                SncAppsManagerWorkBlack.Action.Trust -> {
                    SdkCore.getInstance().getWorkScheduler().appPermissionScanner.trustPackage(data.packageName)
                }
                SncAppsManagerWorkBlack.Action.Settings -> {
                    AppUtils.openAppSettings(
                        this@AppsManagerProcessBlackFragment, data.packageName,
                        SdkCore.getInstance().getEventBus()
                    )
                }

                else -> {}
            }
            viewModel.markProcessed(data.packageName)
            AppActivationTracker.onSessionStart(requireActivity())
            val act = mainActivity ?: return@launch
            val nav = act.fragmentNavigator ?: return@launch
            nav.goToKey(SncAppsManagerAfterProcessKey.create(data.title))
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onDestroyView() {
        adsDelegate?.release()
        adsDelegate = null
        super.onDestroyView()
    }

    private fun animateProcessingText() {
        val res = if (data.flagged) R.array.apps_uninstall_status else R.array.apps_process_status
        val strings = resources.getStringArray(res)
        var index = 0
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Cycle through the status messages while the screen is resumed
                while (isActive) {
                    val text = strings[index]
                    index++
                    if (index == strings.size) index = 0
                    showAnimatedText(text)
                    delay(1500)
                }
            }
        }
    }

    private fun showAnimatedText(text: String) {
        requireBinding().subtitle.animate().alpha(0f).setDuration(200).withEndAction {
            requireBinding().subtitle.text = text
            requireBinding().subtitle.animate().alpha(1f).setDuration(200).start()
        }.start()
    }

    private fun showProcessBackDialog() {
        if (processDialog != null) return
        adsDelegate?.pause()
        processDialog = ConfirmDialogFragment()
        processDialog?.setup(
            R.string.apps_process_back_title,
            R.string.apps_process_back_message,
            R.string.cancel,
            Callback {
                viewModel.markFlowCompleted()
                mainActivity?.refreshNavigation()
                processDialog = null
            },
            Callback {
                adsDelegate?.resume()
                processDialog = null
            },
            Callback {
                adsDelegate?.resume()
                processDialog = null
            }
        )
        val fm = childFragmentManager
        processDialog?.show(fm, "back_dialog_apps_process")
    }

    private var processDialog: ConfirmDialogFragment? = null

    override fun onBackPressed(): Boolean {
        showProcessBackDialog()
        return true
    }
}
