/*
 * Contract through which a Div2View's component processes a DivAction and returns a Boolean
 * result.
 */
package actions

import model.DivAction
import divview.Div2View
import expressions.ExpressionResolver

interface ActionCallback {
    fun handleAction(action: DivAction?, view: Div2View, resolver: ExpressionResolver)
            : Boolean
}
