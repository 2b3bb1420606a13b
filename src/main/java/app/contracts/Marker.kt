/*
 * Empty marker interface; implementing it adds no members or behavior.
 */
package app.contracts

interface Marker
