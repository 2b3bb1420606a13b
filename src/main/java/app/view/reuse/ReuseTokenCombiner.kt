package app.view.reuse

object ReuseTokenCombiner {
    @JvmStatic
    fun combineTokens(
        existingToken: com.yandex.div.core.view2.reuse.Se2kCsKZQYZk901g,
        newToken: tokens.IncomingToken,
    ): com.yandex.div.core.view2.reuse.Se2kCsKZQYZk901g {
        val reusable = newToken.reusable
        val stateId = existingToken.RzRhF8bIGOQBYfTaa96Gt()
        val divHash = existingToken.rs1RVHiwf3JwX()
        val dataHash = newToken.index

        // Keeps stateId and divHash from the existing token, while reusable and dataHash (the
        // index) come from the new token.
        return com.yandex.div.core.view2.reuse.Se2kCsKZQYZk901g(
            reusable,
            dataHash,
            stateId,
            divHash,
        )
    }
}
