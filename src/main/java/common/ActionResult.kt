package common

/**
 * What a guarded action returns: the guard only runs it, so nothing comes back.
 */
typealias ActionResult = Unit
