/*
 * Empty class whose simple name `CallerLocator` uses as a frame label.
 */
package stacktrace

internal class CallerTag
