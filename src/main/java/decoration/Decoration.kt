package decoration

/**
 * Represents a decoration that can be added between list items.
 */
interface Decoration
