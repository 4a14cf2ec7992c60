package app.logsuppliers

/**
 * Debug message logged when the visitor repository is provided. The id is the variant the DI graph passes.
 */
class VisitorRepositoryLogMessage(private val repository: Any?, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "provideVisitorRepository: repository = $repository"
}
