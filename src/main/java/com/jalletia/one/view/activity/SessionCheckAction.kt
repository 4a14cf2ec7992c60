package com.jalletia.one.view.activity

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

/**
 * Hands the splash the result of the stored-session check: true when the refresh token has
 * expired (or none is stored), false while the session is still valid.
 */
class SessionCheckAction(private val activity: SplashActivity) : (Resource<Boolean>) -> Unit {
    override fun invoke(resource: Resource<Boolean>) {
        if (resource.status == Status.SUCCESS) {
            activity.handleSessionState(resource.data ?: true)
        }
    }
}
