package app.gym.module

/**
 * Debug message logged when the gym QR code database is provided. The id is the variant the DI graph passes.
 */
class GymDatabaseLogMessage(private val id: Int) : () -> Any? {
    override fun invoke(): Any? = "provideGymQrCodeDatabase: name = \"GYM_QR_CODES\""
}
