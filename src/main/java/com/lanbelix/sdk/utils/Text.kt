/*
 * Represents user-facing text either as a literal string or as a string resource with optional
 * format arguments, and resolves it against a Context only when needed. Format arguments may
 * themselves be Text, so ResText.resolve turns nested values into strings first. ResText parcels
 * its optional argument list as a presence flag, a size and each value, and its creator reads them
 * back in that same order.
 */
package com.lanbelix.sdk.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

sealed class Text : Parcelable {
    data class PlainText(
        val value: String,
    ) : Text() {
        override fun resolve(context: Context): CharSequence = value

        class PlainTextCreator : Parcelable.Creator<PlainText> {
            /**
             * The !! throws on a null string; writeToParcel writes the non-null value.
             */
            override fun createFromParcel(parcel: Parcel): PlainText = PlainText(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<PlainText>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = PlainTextCreator()

            val EMPTY = PlainText("")
        }
    }

    data class ResText(
        @StringRes val resId: Int,
        val formatArgs: List<Any?>?,
    ) : Text() {
        override fun resolve(context: Context): CharSequence {
            // With no format arguments, the plain getString overload is used, so any format
            // specifiers in the resource stay unformatted.
            formatArgs ?: return context.resources.getString(resId)

            // For example, formatArgs listOf(PlainText("Bob"), 3) become arrayOf("Bob", 3), which
            // then go to getString(resId, "Bob", 3); values that are not Text pass through
            // unchanged.
            val args = formatArgs.map {
                if (it is Text) {
                    it.resolveString(context)
                } else {
                    it
                }
            }.toTypedArray()

            return context.resources.getString(resId, *args)
        }

        class ResTextCreator : Parcelable.Creator<ResText> {
            override fun createFromParcel(parcel: Parcel): ResText {
                val resId = parcel.readInt()
                // A flag of 0 means formatArgs was null; any other value means a size follows,
                // then that many values.
                val formatArgs: ArrayList<Any?>? = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<Any?>(size).also {
                        repeat(size) { _ ->
                            it += parcel.readValue(ResText::class.java.classLoader)
                        }
                    }
                } else {
                    null
                }

                return ResText(resId, formatArgs)
            }

            override fun newArray(size: Int) = arrayOfNulls<ResText>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(resId)
            if (formatArgs == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(formatArgs.size)
                // writeValue handles only the value types that Parcel supports; Text arguments
                // qualify because they are Parcelable.
                formatArgs.forEach(out::writeValue)
            }
        }

        companion object {
            @JvmField
            val CREATOR = ResTextCreator()
        }
    }

    abstract fun resolve(context: Context): CharSequence
    fun resolveString(context: Context) = resolve(context).toString()
}
