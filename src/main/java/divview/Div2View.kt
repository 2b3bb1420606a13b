/*
 * Actions reach their callback through a view's div2Component, which returns the ActionCallback it
 * was built with.
 */
package divview

import actions.ActionCallback
import com.yandex.div.core.DivViewFacade

/** A div view; its component holds the callback that runs the view's actions. */
class Div2View(val div2Component: Div2Component) : DivViewFacade

/** What a div view is built with: the callback its actions go to. */
class Div2Component(private val actionCallback: ActionCallback) {
    fun getActionCallback(): ActionCallback = actionCallback
}
