package com.selbevia.origo.api.logger

/**
 * Started when diagnostic logging is switched off: waits, and clears the log directory unless logging was switched
 * on again meanwhile (operation 2 of [DiagnosticLogger.invokeDispatch]).
 */
class FileCleanupTask private constructor() : Runnable {
    override fun run() {
        DiagnosticLogger.invokeDispatch(-1139463190, 1139463192, System.currentTimeMillis().toInt(), arrayOf())
    }

    companion object {
        @JvmField
        val INSTANCE = FileCleanupTask()
    }
}
