// Stand-in for simple-stack's state-bundle (com.zhuinden.statebundle, not served on Maven Central):
// the parcelable state a Backstack saves its history into.
package com.zhuinden.statebundle

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds only a list of keys, unlike the real key–value StateBundle.
 */
class StateBundle(val keys: ArrayList<Parcelable>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeList(keys)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StateBundle> {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel) = StateBundle(
                ArrayList<Parcelable>().also { source.readList(it as MutableList<Any?>, StateBundle::class.java.classLoader) }
            )
            override fun newArray(size: Int) = arrayOfNulls<StateBundle>(size)
        }
    }
}
