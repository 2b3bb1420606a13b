/*
 * Declares an interface with no members, taken as an optional HistogramReporter constructor
 * argument.
 */
package metrics.histogram

interface HistogramNameProvider
