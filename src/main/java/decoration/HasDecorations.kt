package decoration

/**
 * Indicates that the data item has decorations that should be drawn alongside it.
 */
interface HasDecorations {
    /**
     * The decorations that should be added alongside this data item.
     */
    val decorations: List<Decoration>
}
