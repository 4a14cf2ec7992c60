package app.auth.log

/**
 * Debug message logged when the auth repository is provided. The id is the variant the DI graph passes.
 */
class AuthRepositoryLogMessage(private val repository: Any?, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "provideAuthRepository: repository = $repository"
}
