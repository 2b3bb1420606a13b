package reporting

/** Receives the histograms a metrics.histogram.HistogramReporter reports. */
interface HistogramReporterDelegate

/** Hands reports to its delegate. */
class HistogramReporterAdapter(val delegate: HistogramReporterDelegate)
