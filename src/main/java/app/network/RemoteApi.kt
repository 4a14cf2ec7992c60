package app.network

/** Calls of the tracking backend: sign-in of the tracking user, registration and raw uploads. */
interface RemoteApi {
    fun login(username: String, password: String): ApiResponse

    fun register(requestId: String): ApiResponse

    fun postRaw(body: String): ApiResponse
}
