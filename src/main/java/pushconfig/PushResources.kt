package pushconfig

import androidx.annotation.DrawableRes
import functions.ConsentManager

object PushResources {
    /**
     * One variant of a device-event notice: its id, icon, text (";" separates the lines of the
     * bottom window), button label and the feature a tap opens. The install notices read it as
     * id/iconRes/packages/button/action, the battery and charge notices as
     * pushId/icon/body/buttonLabel/consent.
     */
    class ResourceItem(
        private val id: Int,
        @DrawableRes private val icon: Int,
        private val text: String,
        private val button: String,
        private val action: ConsentManager,
    ) {
        fun id() = id
        fun pushId() = id
        fun iconRes() = icon
        fun icon() = icon
        fun packages() = text
        fun body() = text
        fun button() = button
        fun buttonLabel() = button
        fun action() = action
        fun consent() = action
    }

    /** A random variant, so repeated notices do not always read the same. */
    fun pick(list: List<ResourceItem>): ResourceItem = list.random()
}
