/*
 * Describes push notice variants. ResourceItem keeps one variant's fields private behind getter
 * methods. pick chooses uniformly at random from a list such as those SdkConfig builds, and throws
 * NoSuchElementException on an empty list.
 */
package pushconfig

import androidx.annotation.DrawableRes
import functions.Feature

object PushResources {
    /**
     * One variant of a device-event notice: its id, icon, text (";" separates the lines of the
     * bottom window), button label and the feature a tap opens.
     */
    class ResourceItem(
        private val id: Int,
        @DrawableRes private val icon: Int,
        private val text: String,
        private val button: String,
        private val action: Feature,
    ) {
        fun pushId() = id
        fun icon() = icon
        fun body() = text
        fun buttonLabel() = button
        fun action() = action
    }

    /** A random variant, so repeated notices do not always read the same. */
    fun pick(list: List<ResourceItem>): ResourceItem = list.random()
}
