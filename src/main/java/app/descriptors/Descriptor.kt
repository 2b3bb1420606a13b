/*
 * Root of the descriptor interfaces here; it declares no members itself.
 */
package app.descriptors

interface Descriptor
