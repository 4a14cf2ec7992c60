package app.logmessages

/**
 * Debug message logged when the mobile access configuration is built. The id is the variant the DI graph passes.
 */
class ConfigurationLogMessage(private val configuration: app.functions.MobileAccessConfiguration, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "createConfiguration: activationURL = ${configuration.activationURL}"
}
