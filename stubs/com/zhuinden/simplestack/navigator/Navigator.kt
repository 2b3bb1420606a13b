// Stand-in for simple-stack's navigator.Navigator (not served on Maven Central): keeps a view's
// hierarchy state so it can be restored when its key is shown again.
package com.zhuinden.simplestack.navigator

import android.os.Parcelable
import android.util.SparseArray
import android.view.View

object Navigator {
    private val viewStates = HashMap<Any, SparseArray<Parcelable>>()

    @JvmStatic
    fun persistViewToState(view: View?) {
        // Keyed by view tag, not by context key.
        val key = view?.tag ?: return
        viewStates[key] = SparseArray<Parcelable>().also { view.saveHierarchyState(it) }
    }
}
