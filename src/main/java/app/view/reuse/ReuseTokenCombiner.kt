package app.view.reuse

object ReuseTokenCombiner {
    @JvmStatic
    fun combineTokens(
        existingToken: com.yandex.div.core.view2.reuse.ExistingToken,
        newToken: tokens.IncomingToken,
    ): com.yandex.div.core.view2.reuse.ExistingToken {
        val reusable = newToken.reusable
        val view = existingToken.view
        val parentToken = existingToken.parentToken
        val childIndex = newToken.index

        // Keeps the view and the parent's token of the existing token, while reusable and the
        // child index come from the new token.
        return com.yandex.div.core.view2.reuse.ExistingToken(
            reusable,
            childIndex,
            view,
            parentToken,
        )
    }
}
