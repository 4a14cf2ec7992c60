package app.logmessages

/**
 * Debug message with the mobile access configuration's app id and state. The id is the variant the DI graph passes.
 */
class ConfigurationDetailsLogMessage(private val configuration: app.functions.MobileAccessConfiguration, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "createConfiguration: appId = ${configuration.appId}, enabled = ${configuration.enabled}"
}
