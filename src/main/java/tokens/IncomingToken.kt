package tokens

/** The token of a new item for a view that may be reused: the item and its index among its parent's children. */
class IncomingToken(val reusable: Any, val index: Int)
