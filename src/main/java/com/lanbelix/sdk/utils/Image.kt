/*
 * Describes an image as a drawable resource, a solid Color, or another Image with a tint, and
 * makes each case Parcelable. Because TintedImage holds an Image, images can nest. Parceling
 * recurses through writeParcelable and readParcelable, which record the class name so that the
 * matching CREATOR is found when reading.
 */
package com.lanbelix.sdk.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

sealed class Image : Parcelable {
    data class ResImage(@DrawableRes val resId: Int) : Image() {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(resId)
        }

        class ResImageCreator : Parcelable.Creator<ResImage> {

            override fun createFromParcel(parcel: Parcel) = ResImage(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<ResImage>(size)
        }

        companion object {
            @Suppress("unused") // Parcelable
            @JvmField
            val CREATOR = ResImageCreator()
        }
    }

    data class ColorImage(val color: Color) : Image() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable stores the Color's class name ahead of its data, and that name is
            // how the reader chooses between ThemeColor and PlainColor.
            out.writeParcelable(color, flags)
        }

        class ColorImageCreator : Parcelable.Creator<ColorImage> {

            /**
             * The !! throws if the parcel holds null at this point; writeToParcel writes the
             * non-null color.
             */
            override fun createFromParcel(parcel: Parcel) =
                ColorImage(parcel.readParcelable(ColorImage::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<ColorImage>(size)
        }

        companion object {
            @Suppress("unused") // Parcelable
            @JvmField
            val CREATOR = ColorImageCreator()
        }
    }

    data class TintedImage(val tint: Color, val image: Image) : Image() {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The tint is written before the image, and createFromParcel reads them in the same
            // order; changing the order on one side only would misread the parcel.
            out.writeParcelable(tint, flags)
            out.writeParcelable(image, flags)
        }

        class TintedImageCreator : Parcelable.Creator<TintedImage> {

            override fun createFromParcel(parcel: Parcel) =
                parcel.run {
                    TintedImage(
                        readParcelable<Color>(TintedImage::class.java.classLoader)!!,
                        readParcelable<Image>(TintedImage::class.java.classLoader)!!,
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<TintedImage>(size)
        }

        companion object {
            @Suppress("unused") // Parcelable
            @JvmField
            val CREATOR = TintedImageCreator()
        }
    }
}
