// Stand-in for DivKit's DivViewFacade (com.yandex.div.core, not served on Maven Central): the view of a div that
// actions.ActionHandler is handed; only a divview.Div2View can run the action.
package com.yandex.div.core

interface DivViewFacade
