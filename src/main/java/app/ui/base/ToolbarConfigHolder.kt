/*
 * config() may return null, so every host reading it must handle that.
 */
package app.ui.base

/**
 * What the host reads from the fragment on top: its title and its toolbar/banner configuration.
 */
interface ToolbarConfigHolder {
    fun title(): Int
    fun config(): ToolbarConfig?
}
