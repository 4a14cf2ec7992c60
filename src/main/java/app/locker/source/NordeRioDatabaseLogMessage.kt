package app.locker.source

/**
 * Debug message logged when the locker feedback database is provided. The id is the variant the DI graph passes.
 */
class NordeRioDatabaseLogMessage(private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "provideLockerRequestFeedbackInfoDatabase: name = \"LockerRequestFeedbackInfoDatabase.db\""
}
