package app.logsuppliers

/**
 * Debug message logged once the mobile access session exists. The id is the variant the DI graph passes.
 */
class SessionLogMessage(private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "initMobileAccess: session created"
}
