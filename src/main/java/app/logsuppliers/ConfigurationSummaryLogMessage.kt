package app.logsuppliers

/**
 * Debug message with the project the mobile access configuration reports. The id is the variant the DI graph passes.
 */
class ConfigurationSummaryLogMessage(private val configuration: app.functions.MobileAccessConfiguration, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "createConfiguration: projectInfo = ${configuration.projectInfo}"
}
