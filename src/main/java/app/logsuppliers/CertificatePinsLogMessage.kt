package app.logsuppliers

/**
 * Debug message logged when the certificate pinner is built. The id is the variant the DI graph passes.
 */
class CertificatePinsLogMessage(private val buildConfig: app.config.BuildConfigWrapper, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "provideCertificatePinner: pins = ${buildConfig.pinnedHostCertificates.size}"
}
