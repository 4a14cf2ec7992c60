package app.network

/**
 * Answer of the tracking backend: the HTTP status [code] and the response [body] (empty when the
 * answer had none).
 */
class ApiResponse(val code: Int, val body: String) {

    /** A 2xx status. */
    val isSuccessful: Boolean
        get() = code in 200..299

    companion object {
        /**
         * Reads one part of the answer in args[0], picked by first + second: 0 whether the status
         * is 2xx, 1 whether a body came back, 4 the body text. The last argument is the caller's
         * identity hash and is not needed to answer.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? {
            val response = args[0] as ApiResponse
            return when (first + second) {
                0 -> response.isSuccessful
                1 -> response.body.isNotEmpty()
                4 -> response.body
                else -> throw IllegalArgumentException("ApiResponse: no part ${first + second}")
            }
        }
    }
}
