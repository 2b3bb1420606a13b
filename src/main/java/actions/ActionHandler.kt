/*
 * Both handleAction overloads pass the action inside their wrapper to one private dispatcher. The
 * dispatcher forwards it to the callback owned by the view's div2Component and returns that
 * callback's Boolean.
 */
package actions

import model.DivAction
import model.DivActionData
import model.DivActionWrapper
import divview.Div2View
import com.yandex.div.core.DivViewFacade
import com.yandex.div.internal.Assert
import expressions.ExpressionResolver

object ActionHandler {

    @JvmStatic
    fun handleAction(action: DivActionWrapper, view: DivViewFacade, resolver: ExpressionResolver): Boolean {
        return dispatchAction(action.action, view, resolver)
    }

    @JvmStatic
    fun handleAction(action: DivActionData, view: DivViewFacade, resolver: ExpressionResolver): Boolean {
        return dispatchAction(action.action, view, resolver)
    }

    // Only a Div2View can hand the action to its component's callback.
    private fun dispatchAction(action: DivAction?, view: DivViewFacade, resolver: ExpressionResolver): Boolean {
        // A wrapper whose action is null returns false and never touches the view.
        action ?: return false
        // Any other DivViewFacade type fails an assertion and then still returns false.
        if (view !is Div2View) {
            Assert.fail("Div2View should be used!")
            return false
        }

        return view.div2Component.getActionCallback().handleAction(action, view, resolver)
    }
}
