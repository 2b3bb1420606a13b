/*
 * Base for navigation keys: subclasses choose a fragment in createFragment, and toFragment stores
 * the key in that fragment's arguments.
 */
package shiny.apps.studio.safety.snc_navigation

import android.os.Bundle
import android.os.Parcelable
import app.ui.base.BaseSncFragment

abstract class SncBaseKey : Parcelable {
    fun toDebugString(): String {
        return toString()
    }

    protected abstract fun createFragment(): BaseSncFragment

    fun toFragment(): BaseSncFragment {
        val fragment = createFragment()
        val args: Bundle
        // Keeps any arguments createFragment already set instead of replacing them.
        args = fragment.arguments ?: Bundle()
        // Pass this key to the fragment through its arguments
        args.putParcelable("KEY", this)
        fragment.arguments = args
        return fragment
    }
}
