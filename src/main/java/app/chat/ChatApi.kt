package app.chat

/**
 * Retrofit interface of the community and chat backend (created from the API Retrofit in the DI
 * graph). No endpoint is called yet.
 */
interface ChatApi
