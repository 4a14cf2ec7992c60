package analytics.event

/** An error reported to the tracking client's error callback: the code's [name] and its [message]. */
data class ErrorEvent(val name: String, val message: String?)
