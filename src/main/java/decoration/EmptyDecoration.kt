package decoration

/**
 * A single empty decoration.
 */
object EmptyDecoration: Decoration
