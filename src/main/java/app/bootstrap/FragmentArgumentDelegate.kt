/*
 * Stores a fragment property in the fragment's arguments Bundle under the property's name, so the
 * value comes back with those arguments when the fragment is recreated. Reading throws
 * IllegalStateException when the key is absent, and writing creates the Bundle on first use.
 */
package app.bootstrap

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Delegate that keeps a fragment property in the fragment's arguments under the property's name
open class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val key = property.name
        // A missing key and a value of another type both throw here.
        return thisRef.arguments?.get(key) as? T ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    /**
     * putAll adds to the existing arguments rather than replacing them, so other keys already
     * stored stay in place.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // When the fragment has no arguments yet, a new Bundle is made and attached first.
        val args = thisRef.arguments ?: Bundle().also<Bundle> { thisRef.arguments = it }
        // bundleOf throws for value types a Bundle cannot hold.
        args.putAll(bundleOf(property.name to value))
    }
}
