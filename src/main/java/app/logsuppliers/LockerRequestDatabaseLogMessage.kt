package app.logsuppliers

/**
 * Debug message logged when the locker request database is provided. The id is the variant the DI graph passes.
 */
class LockerRequestDatabaseLogMessage(private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "provideLockerRequestInfoDatabase: name = \"LockerRequestInfoDatabase.db\""
}
