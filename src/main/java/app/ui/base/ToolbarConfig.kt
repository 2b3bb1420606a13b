/*
 * Bundles banner, toolbar and premium-icon flags with an optional left toolbar icon and click
 * action, all fixed once constructed.
 */
package app.ui.base

class ToolbarConfig(
    val canShowBanner: Boolean,
    val canShowToolbar: Boolean,
    private val canShowPremiumIcon: Boolean
) {
    /**
     * Stays 0 when built with the three-flag constructor.
     */
    var leftToolbarIcon = 0
        private set
    private var leftToolbarClickListener: Runnable? = null

    constructor(
        canShowBanner: Boolean,
        canShowToolbar: Boolean,
        canShowPremiumIcon: Boolean,
        leftToolbarIcon: Int,
        onLeftToolbarClickListener: Runnable?
    ) : this(canShowBanner, canShowToolbar, canShowPremiumIcon) {
        this.leftToolbarIcon = leftToolbarIcon
        this.leftToolbarClickListener = onLeftToolbarClickListener
    }
}
