package app.splash

import com.jalletia.common.model.Resource

/** Log message for a failed start-up sign-in. */
class AuthErrorLog(private val resource: Resource<*>) : () -> Any? {
    override fun invoke(): Any? = "refreshToken: error = ${resource.errorCode}, message = ${resource.message}"
}
