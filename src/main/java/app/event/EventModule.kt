package app.event

import mu.KLogger
import mu.KotlinLogging

/**
 * Provides the event invitation database ("EventInvitationDetailsDatabase.db"); the DI graph builds
 * it and logs the provision through [logger].
 */
object EventModule {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}
}
