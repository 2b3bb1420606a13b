/*
 * Gives generated bindings their root view and two lookups by id under a root: one throws with the
 * missing resource's name, the other returns null.
 */
package BindingSupport

import android.view.View

/** A class holding the views of one inflated layout. */
interface ViewBinding {
    val root: View
}

object ViewFinder {
    /** The view with this id under root; throws when the layout lacks it. */
    @JvmStatic
    fun <T : View> findView(root: View, id: Int): T = root.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /** The view with this id under root, or null. */
    @JvmStatic
    fun <T : View> findViewById(root: View, id: Int): T? = root.findViewById(id)
}
