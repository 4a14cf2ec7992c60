package app.inbox

import app.config.api.ApiService

/**
 * The start-up configuration API as the DI graph builds it (Retrofit creates it from the app's
 * base URL); the initialization repository takes it as its [ApiService].
 */
interface InboxApi : ApiService
