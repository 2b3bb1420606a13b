/*
 * changeState applies one Simple-Stack StateChange in a single FragmentManager transaction,
 * finding each key's fragment by its tag; toFragment is called only when no usable fragment
 * exists. After the commit the callback gets the fragment now on top.
 */
package app.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zhuinden.simplestack.StateChange
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

/**
 * Fragment state changer: shows the fragment of the top key in the container (tagged with the key's
 * debug string), keeps the fragments of keys still in the history detached and removes the rest.
 */
class FragmentStateChanger(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val callback: FragmentCallback
) {
    interface FragmentCallback {
        fun onFragmentChanged(fragment: Fragment)
    }

    fun changeState(stateChange: StateChange) {
        val newKeys = stateChange.getNewKeys<SncBaseKey>()
        val top = stateChange.topNewKey<SncBaseKey>()
        // The history decides back navigation, and commitNow cannot be combined with a back stack
        // entry.
        val transaction = fragmentManager.beginTransaction().disallowAddToBackStack()
        // Old and new keys together, once each, so keys leaving the history are visited too.
        for (key in (stateChange.getPreviousKeys<SncBaseKey>() + newKeys).distinct()) {
            val fragment = fragmentManager.findFragmentByTag(key.toDebugString()) ?: continue
            if (key !in newKeys) transaction.remove(fragment)
            else if (key != top && !fragment.isDetached) transaction.detach(fragment)
        }
        var fragment = fragmentManager.findFragmentByTag(top.toDebugString())
        // A fragment still being removed cannot be reused, so a fresh one is added under the same
        // tag.
        if (fragment == null || fragment.isRemoving) {
            fragment = top.toFragment()
            transaction.add(containerId, fragment, top.toDebugString())
        } else if (fragment.isDetached) {
            transaction.attach(fragment)
        }
        // Runs synchronously, so the top fragment is attached before the callback; state loss is
        // accepted, so a change after onSaveInstanceState does not throw.
        transaction.commitNowAllowingStateLoss()
        callback.onFragmentChanged(fragment)
    }
}
