package com.jalletia.common.model

/**
 * This class holds the state of a request.
 * A/w a Generic class so that it can be used for multiple responses without making different types of classes.
 *
 * @param status the state
 * @param data the data corresponding to that state
 * @param message the error message if it fails
 * @param errorCode the error code, if any
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String? = "",
    val errorCode: Int? = 0
) {
    companion object {

        /**
         * message defaults to null here, not the "" constructor default, and errorCode stays 0.
         */
        fun <T> success(data: T?, msg : String? = null): Resource<T> = Resource(
            status = Status.SUCCESS,
            data = data,
            message = msg,
        )

        /**
         * This overload leaves errorCode at its default of 0.
         */
        fun <T> error(msg: String?, data: T?): Resource<T> = Resource(
            status = Status.ERROR,
            data = data,
            message = msg
        )

        fun <T> error(msg : String? , errorCode : Int, data: T?) : Resource<T> = Resource(
            status = Status.ERROR,
            data =  data,
            message = msg,
            errorCode = errorCode
        )


        /**
         * Same fields as error but with CONNECTION_FAILURE status, so callers can tell network
         * failure apart from other errors.
         */
        fun <T> errorInConnection(msg : String? , errorCode : Int, data: T?) : Resource<T> = Resource(
            status = Status.CONNECTION_FAILURE,
            data = data,
            message = msg,
            errorCode = errorCode
        )

        /**
         * Loading always has a null message and errorCode 0; data may carry cached content.
         */
        fun <T> loading(data: T?): Resource<T> = Resource(
            status = Status.LOADING,
            data = data,
            message = null
        )
    }
}
