package app.ui.base

import androidx.fragment.app.Fragment
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity

/**
 * Base fragment for fragments hosted by [SncMainActivity].
 */
abstract class BaseSncFragment : Fragment(), ToolbarConfigHolder {
    /**
     * Returns [SncMainActivity] instance if fragment is attached to it, otherwise null.
     */
    val mainActivity: SncMainActivity?
        get() = activity as? SncMainActivity

    /**
     * Returns resource id of the title text of the fragment.
     */
    open fun getTitleRes(): Int = R.string.app_name

    /**
     * Returns the toolbar and banner configuration of the fragment.
     */
    abstract fun buildToolbarConfig(): ToolbarConfig?

    override fun title(): Int = getTitleRes()

    override fun config(): ToolbarConfig? = buildToolbarConfig()
}
