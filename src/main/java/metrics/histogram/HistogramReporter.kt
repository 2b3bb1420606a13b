/*
 * Wraps the given delegate in a HistogramReporterAdapter at construction and keeps a thread-safe
 * set of name strings.
 */
package metrics.histogram

import java.util.concurrent.CopyOnWriteArraySet
import reporting.HistogramReporterAdapter
import reporting.HistogramReporterDelegate

class HistogramReporter(
    histogramReporterDelegate: HistogramReporterDelegate,
    histogramNameProvider: HistogramNameProvider?
) {

    private val wrappedDelegate: HistogramReporterAdapter =
        HistogramReporterAdapter(histogramReporterDelegate)

    /**
     * Reads need no locking, and each add copies the whole backing array.
     */
    private val seenNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

}
