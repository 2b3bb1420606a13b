/*
 * Models a color either as a theme attribute resource id or as a literal color int, and makes both
 * cases Parcelable so they can be passed in bundles. Each subclass writes its single Int, and its
 * CREATOR reads that Int back. The sealed base lets callers branch over both cases exhaustively.
 */
package com.lanbelix.sdk.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AttrRes

sealed class Color : Parcelable {
    data class ThemeColor(
        @AttrRes
        val colorAttributeResId: Int,
    ) : Color() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(colorAttributeResId)
        }

        /**
         * Reads exactly the one Int that writeToParcel writes, so the two methods must stay in
         * step.
         */
        class ThemeColorCreator : Parcelable.Creator<ThemeColor> {
            override fun createFromParcel(parcel: Parcel) = ThemeColor(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<ThemeColor>(size)
        }

        companion object {
            @JvmField
            val CREATOR = ThemeColorCreator()
        }
    }

    data class PlainColor(val colorInt: Int) : Color() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(colorInt)
        }

        class PlainColorCreator : Parcelable.Creator<PlainColor> {
            override fun createFromParcel(parcel: Parcel) = PlainColor(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<PlainColor>(size)
        }

        companion object {
            @JvmField
            val CREATOR = PlainColorCreator()
        }
    }

    companion object {
        /**
         * These are shared instances, and as data classes any PlainColor with the same colorInt
         * compares equal to them.
         */
        val transparent: Color = PlainColor(android.graphics.Color.TRANSPARENT)
        val white: Color = PlainColor(android.graphics.Color.WHITE)
    }
}
