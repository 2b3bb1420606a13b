package shiny.apps.studio.safety.snc_activities

import app.analytics2.FeatureResolver
import app.analytics2.UserSourceAnalyzer
import app.bootstrap.UserStateStore
import app.cleaner.ModuleType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import logging.AppLogger
import navigation.FragmentNavigator
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.track
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerScanningKey
import shiny.apps.studio.safety.snc_navigation.white_flow.notify.SncWhiteCheckerKey
import tESrFpu4A48P8l8.knL0jNvmHWWusdgZtihUka

// Called when analyzing the user source fails.
private class AnalyzeErrorHandler(
    private val analyzer: UserSourceAnalyzer,
    private val activity: SncMainActivity
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger
            .tag("ip_issue")
            .error("mai analyzeUserSource error")
        analyzer.setTraffic(activity, false, "-")
        activity.completeFlow()
    }
}

// Paid users are sent to the black stepper flow, all others to the white checker flow.
private suspend fun SncMainActivity.doIntentAction(featureRef: Ref.ObjectRef<ModuleType?>, action: String?) {
    withContext(knL0jNvmHWWusdgZtihUka.nfZII4rYVZQRqEY6o()) {
        val uss = UserStateStore.getInstance()
        if (uss != null && uss.isPaidUser()) {
            val resolver = FeatureResolver
            featureRef.element = resolver.resolveFeature(action!!)
            AppLogger.tag("notification_action")
                .log("black do intent %s", featureRef.element)
            val element = featureRef.element
            if (element != null) {
                track(element, "start")
                val navigator: FragmentNavigator? = this@doIntentAction.getFragmentNavigator()
                if (navigator != null) {
                    navigator.goToKey(
                        SncActionStepKey.create(
                            SncBlackStepperWork.ProcessData(
                                feature = element,
                                level = 1,
                                step = 1,
                                jumpIntro = true
                            )
                        )
                    )
                }
            } else {
                val navigator2: FragmentNavigator? = this@doIntentAction.getFragmentNavigator()
                if (navigator2 != null) {
                    navigator2.goToKey(SncAppsManagerScanningKey.createFragment())
                }
            }
        } else {
            if (action == "close_widget") {
                this@doIntentAction.showExitDialog()
                return@withContext
            }
            val resolver2 = FeatureResolver
            featureRef.element = resolver2.parseFeature(action!!)
            val element2 = featureRef.element
            if (element2 != null) {
                val titleRes = resolver2.getTitleRes(element2)
                if (element2 == ModuleType.DEAD_PIXELS) {
                    val navigator3: FragmentNavigator? = this@doIntentAction.getFragmentNavigator()
                    if (navigator3 != null) {
                        navigator3.goToKey(
                            SncWhiteCheckerKey.create(
                                SncWhiteStepperWork.ProcessData(
                                    feature = ModuleType.DEAD_PIXELS,
                                    titleRes = titleRes,
                                    level = 0
                                )
                            )
                        )
                    }
                } else {
                    val navigator4: FragmentNavigator? = this@doIntentAction.getFragmentNavigator()
                    if (navigator4 != null) {
                        navigator4.goToKey(
                            SncWhiteCheckerKey.create(
                                SncWhiteStepperWork.ProcessData(
                                    feature = element2,
                                    titleRes = titleRes,
                                    level = 1
                                )
                            )
                        )
                    }
                }
            } else {
                val navigator5: FragmentNavigator? = this@doIntentAction.getFragmentNavigator()
                if (navigator5 != null) {
                    navigator5.goToKey(
                        SncWhiteCheckerKey.create(
                            SncWhiteStepperWork.ProcessData(
                                feature = ModuleType.DANGEROUS_APPS,
                                level = 1
                            )
                        )
                    )
                }
            }
        }
    }
}
