package app.logging2

/** A log message built only when the message is logged. */
typealias LazyMessage = () -> String?
