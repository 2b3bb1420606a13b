/*
 * Drives an Activity's fragment navigation through a simplestack Backstack that NavigationSupport
 * installs on the given container, with this object as the StateChanger. Each real state change is
 * passed to a FragmentStateChanger for the container view id, and the owner hears of it through
 * NavigationCallback. The starting history holds one key: the consent key when ConsentPrefs
 * reports no consent, otherwise a main key picked by the user's paid state. Most accessors look up
 * the navigator again on each call and find fragments by the tag equal to a key's toDebugString().
 */
package app.ui.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.analytics2.ConsentPrefs
import app.bootstrap.UserStateStore
import app.navigation.NavigationSupport
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.StateChanger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import shiny.apps.studio.safety.snc_navigation.SncBaseKey
import shiny.apps.studio.safety.snc_navigation.black_flow.SncMainBlackKey
import shiny.apps.studio.safety.snc_navigation.general_flow.SncConsentKey
import shiny.apps.studio.safety.snc_navigation.white_flow.SncMainWhiteKey

/**
 * SncNavigation — навигация по ключам simplestack для Activity.
 *
 * При создании устанавливает navigator в контейнер Activity:
 * без согласия пользователя стартовым ключом будет SncConsentKey, иначе — основной ключ.
 * Смена фрагментов выполняется через FragmentStateChanger.
 */
class SncNavigation(
    private val activity: AppCompatActivity,
    private val container: ViewGroup,
    fragmentManager: FragmentManager,
    callback: NavigationCallback
) : StateChanger, FragmentStateChanger.FragmentCallback {

    /**
     * onFragmentChanged is relayed from FragmentStateChanger, while onNavigationDone fires only
     * after a state change whose new top key differs from the previous one.
     */
    interface NavigationCallback {
        fun onFragmentChanged(fragment: Fragment)
        fun onNavigationDone()
    }

    private val callback: NavigationCallback
    private val fragmentManager: FragmentManager
    private val fragmentStateChanger: FragmentStateChanger

    init {
        this.callback = callback
        this.fragmentManager = fragmentManager
        this.fragmentStateChanger = FragmentStateChanger(
            fragmentManager,
            app.snc_engine.R.id.container,
            this
        )
        // Navigator устанавливается после того, как готов fragmentStateChanger
        installNavigator()
    }

    /**
     * An empty history, or a first key that is not an SncBaseKey, makes this throw.
     */
    fun getRootFragment(): Fragment? {
        return fragmentManager.findFragmentByTag(
            (NavigationSupport.findNavigator(activity).getHistory<Any>()[0] as SncBaseKey).toDebugString()
        )
    }

    /**
     * Показать фрагмент по ключу. Пытается через Navigator, если он недоступен — пересоздаёт Activity.
     */
    fun tryShowResultFragment(key: SncBaseKey, sessionBundle: Bundle? = null) {
        // С bundle событие логируется вместе с ним, без bundle — уходит в шину событий
        val delivered = sessionBundle?.let {
            tracking.ReferrerTracker.log("try_show_result_fragment", it)
            true
        } ?: false

        if (!delivered) {
            bribeLio.SdkCore.getInstance().getEventBus().sendEvent("try_show_result_fragment")
        }

        // A lookup that fails with NullPointerException is reported to Crashlytics and then
        // treated as no navigator.
        var navigator: Backstack? = null
        try {
            navigator = NavigationSupport.findNavigator(activity)
        } catch (npe: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(npe)
        }
        if (navigator != null && navigator.hasStateChanger()) {
            // With history [Main, A] and key B, replaceTop in the forward direction gives [Main,
            // B]. With a one-key history [Main], goTo gives [Main, B].
            if (navigator.getHistory<Any>().size > 1) {
                navigator.replaceTop(key, 1)
            } else {
                navigator.goTo(key)
            }
        } else {
            try {
                // Without a usable navigator, the activity is recreated unless it is already
                // finishing.
                if (!activity.isFinishing()) {
                    activity.recreate()
                }
            } catch (e2: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e2)
            }
        }
    }

    /**
     * Uses the same routing as tryShowResultFragment but skips the logging step.
     */
    fun goToKey(key: SncBaseKey) {
        var navigator: Backstack? = null
        try {
            navigator = NavigationSupport.findNavigator(activity)
        } catch (npe: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(npe)
        }
        if (navigator != null && navigator.hasStateChanger()) {
            if (navigator.getHistory<Any>().size > 1) {
                navigator.replaceTop(key, 1)
            } else {
                navigator.goTo(key)
            }
        } else {
            try {
                if (!activity.isFinishing()) {
                    activity.recreate()
                }
            } catch (e2: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e2)
            }
        }
    }

    fun replaceMain(key: SncBaseKey? = null) {
        NavigationSupport.findNavigator(activity).replaceTop(resolveMainKey(), 1)
        if (key != null) {
            // goToKey runs 200 ms later in the activity's lifecycleScope, so it is dropped if that
            // scope is cancelled first.
            activity.lifecycleScope.launch {
                delay(200)
                goToKey(key)
            }
        }
    }

    val topFragment: Fragment?
        get() = fragmentManager.findFragmentByTag(
            (NavigationSupport.findNavigator(activity).getHistory<Any>().let {
                it.get(it.size - 1)
            } as SncBaseKey).toDebugString()
        )

    override fun onFragmentChanged(fragment: Fragment) {
        callback.onFragmentChanged(fragment)
    }

    override fun handleStateChange(
        stateChange: StateChange,
        completionCallback: StateChanger.Callback
    ) {
        // If the new top equals the previous top, for example goTo on the current key, the change
        // completes at once without touching fragments or calling onNavigationDone.
        if (stateChange.isTopNewKeyEqualToPrevious()) {
            completionCallback.stateChangeComplete()
            return
        }
        fragmentStateChanger.changeState(stateChange)
        // simplestack runs queued navigation only after this completion call, and the owner is
        // notified after it.
        completionCallback.stateChangeComplete()

        callback.onNavigationDone()
    }

    fun onBackPressed(): Boolean =
        NavigationSupport.onBackPressed(activity)

    /**
     * Проверка: мы не на основных флоу (MainBlack/MainWhite) и не на экране согласия?
     */
    val isOutsideMainFlows: Boolean
        get() = (this.topKey !is SncMainBlackKey)
                && (this.topKey !is SncMainWhiteKey)
                && (this.topKey !is SncConsentKey)

    /**
     * Reset на main key
     */
    fun resetToMain() {
        // Direction 0 replaces the whole history, so [Main, A, B] becomes a single main key picked
        // by the current paid state.
        val navigator = obtainNavigator()
        navigator?.setHistory(History.single(resolveMainKey()), 0)
    }

    /**
     * Получить navigator через NavigationSupport.
     * Если navigator ещё не установлен для этой Activity или получить его не удалось — устанавливаем заново.
     */
    fun obtainNavigator(): Backstack? {
        try {
            // A reinstall picks its single-key history from the current consent and paid state, so
            // it can land on the consent screen.
            if (!NavigationSupport.isNavigatorReady(activity)) {
                return installNavigator()
            }
            return NavigationSupport.findNavigator(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            return installNavigator()
        }
    }

    /**
     * The navigator is read on every access, so isOutsideMainFlows does up to three lookups.
     */
    val topKey: SncBaseKey
        get() = NavigationSupport.findNavigator(activity).getHistory<Any>().top<Any>() as SncBaseKey

    val isSingleKey: Boolean
        get() = NavigationSupport.findNavigator(activity).getHistory<Any>().size <= 1

    /**
     * Переход к корню стека через Navigator.
     */
    fun goBack() {
        // Direction -1 is backward, and the history shrinks to its first key: [Main, A, B] becomes
        // [Main].
        NavigationSupport.findNavigator(activity).jumpToRoot(-1)
    }

    private fun installNavigator(): Backstack {
        // Passing this as the StateChanger means installing can call handleStateChange, which
        // needs callback and fragmentStateChanger already assigned in init.
        val hasConsent = ConsentPrefs.hasConsent(activity)
        if (hasConsent) {
            return NavigationSupport.builder()
                .with(this)
                .install(activity, container, History.single(resolveMainKey()))
        } else {
            return NavigationSupport.builder()
                .with(this)
                .install(
                    activity,
                    container,
                    History.single(SncConsentKey.create())
                )
        }
    }

    /**
     * A null UserStateStore instance and a non-paid user both give the white main key. Only a paid
     * user gets the black one.
     */
    private fun resolveMainKey(): SncBaseKey =
        if (UserStateStore.getInstance()?.isPaidUser() == true) SncMainBlackKey.create()
        else SncMainWhiteKey.create()
}
