package app.splash

import com.jalletia.common.model.Resource

/** Log message for a start-up sign-in result. */
class AuthResultLog(private val resource: Resource<*>) : () -> Any? {
    override fun invoke(): Any? = "refreshToken: resource = $resource"
}
