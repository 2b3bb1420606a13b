// Stand-in for DivKit's reuse token of an existing view (com.yandex.div.core.view2.reuse, not served on Maven
// Central; the code names the class Se2kCsKZQYZk901g): the item, its index among the parent's children, the
// view and the parent's token. RzRhF8bIGOQBYfTaa96Gt() is the view, rs1RVHiwf3JwX() the parent's token.
package com.yandex.div.core.view2.reuse

import android.view.View

class Se2kCsKZQYZk901g(
    val item: Any,
    val childIndex: Int,
    private val view: View,
    private val parentToken: Se2kCsKZQYZk901g?,
) {
    fun RzRhF8bIGOQBYfTaa96Gt(): View = view

    fun rs1RVHiwf3JwX(): Se2kCsKZQYZk901g? = parentToken
}
