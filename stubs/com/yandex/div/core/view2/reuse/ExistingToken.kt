// Stand-in for DivKit's reuse token of an existing view (com.yandex.div.core.view2.reuse, not served on Maven
// Central): the item, its index among the parent's children, the view and the parent's token.
package com.yandex.div.core.view2.reuse

import android.view.View

class ExistingToken(
    val item: Any,
    val childIndex: Int,
    val view: View,
    val parentToken: ExistingToken?,
)
