/*
 * Decides whether a request that OkHttp reports as needing authentication is retried, and with
 * which bearer token. Every instance works through one process-wide AuthState, which holds the
 * repository provider, the latest Status and listeners told of each decision. authenticate skips
 * the refresh endpoint and requests without a bearer token, retries with the stored token if it
 * changed meanwhile, and otherwise refreshes under a lock first. Returning null stops the retry,
 * so the failed response goes back to the caller.
 */
package com.jalletia.one.auth.utils

import app.auth2.AuthRepository
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mu.KLogger
import mu.KotlinLogging
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * This class will make sure to monitor change in AccessToken and refresh token if required.
 *
 * */
class AccessTokenAuthenticator(authRepository: Provider<AuthRepository>) : Authenticator {

    companion object {
        // Shared by all instances so that token refreshes are serialized across them.
        @JvmField
        var sharedState: AuthState? = null
    }

    enum class Status {
        UNKNOWN,
        REQUEST_IGNORED,
        ACCESS_TOKEN_NOT_NEEDED,
        ACCESS_TOKEN_CHANGED,
        REFRESH_TOKEN_INVALID,
        NEW_ACCESS_TOKEN
    }

    interface StatusListener {
        fun onStatusChanged(status: Status)
    }

    class AuthState(val authRepository: Provider<AuthRepository>) {

        val statusNotifier: KLogger = KotlinLogging.logger {}
        val listeners: ArrayList<StatusListener> = arrayListOf()

        var status: Status = Status.UNKNOWN

        /**
         * Stores the status, logs it, then calls each listener synchronously on the thread running
         * authenticate, sometimes while it holds the refresh lock.
         */
        fun updateStatus(status: Status) {
            this.status = status
            statusNotifier.debug {
                "Status updated: ${this@AuthState.status}"
            }
            listeners.forEach {
                it.onStatusChanged(this.status)
            }
        }
    }

    init {
        KotlinLogging.logger {}.debug {
            "AccessTokenAuthenticator initialized"
        }

        // Only the first instance creates the state, so the providers passed to later instances
        // are not used.
        if (sharedState == null) {
            sharedState = AuthState(authRepository)
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        sharedState!!.run {
            val requestUrl = response.request.url.toString()
            statusNotifier.debug {
                "Request url: $requestUrl"
            }

            // A challenge on the refresh endpoint is handed back as is instead of starting another
            // refresh.
            val nonRetryableUrl = "mobile/auth/refresh-token"

            if (requestUrl.endsWith(nonRetryableUrl)) {
                statusNotifier.debug {
                    "Refresh token request ignored"
                }
                updateStatus(Status.REQUEST_IGNORED)
                return null
            }


            // This value is read before locking; comparing it with the value read inside the lock
            // shows whether another thread refreshed the token in between.
            val requestAccessToken = authRepository.get().getAccessToken()

            statusNotifier.debug {
                "Request access token present: ${requestAccessToken != null}"
            }

            val authHeader = response.request.header("Authorization")

            // For example, "Bearer abc" gives true, while a missing header or any other scheme
            // gives false.
            val isAuthRequired = authHeader?.startsWith("Bearer") ?: false

            statusNotifier.debug {
                "Authorization required: $isAuthRequired"
            }

            // A refresh cannot help a request sent without a bearer token or made when no token is
            // stored, so null hands the response back to the caller.
            if (!isAuthRequired || requestAccessToken == null) {
                statusNotifier.debug {
                    "Access token not needed"
                }
                updateStatus(Status.ACCESS_TOKEN_NOT_NEEDED)
                return null
            }
            // When two requests fail together, the second waits here; once the first has
            // refreshed, the tokens differ and the second retries without refreshing again.
            synchronized(this) {
                val currentAccessToken = authRepository.get().getAccessToken() ?: ""

                statusNotifier.debug {
                    "Current access token present: ${currentAccessToken.isNotEmpty()}"
                }

                // The token changed since this request was sent, so retry with the current one.
                if (requestAccessToken != currentAccessToken) {

                    statusNotifier.debug {
                        "Access token changed"
                    }

                    updateStatus(Status.ACCESS_TOKEN_CHANGED)

                    return response.request.newBuilder()
                            .header("Authorization", "Bearer $currentAccessToken")
                            .build()
                }

                // Blocks the OkHttp thread until the suspend refresh finishes, with the lock still
                // held.
                val refreshResult = runBlocking(Dispatchers.IO) {
                    authRepository.get().refreshAccessToken()
                }

                statusNotifier.debug {
                    "Refresh result: $refreshResult"
                }

                // A result of 401 is treated as a rejected refresh token, so the request is not
                // retried.
                if (refreshResult == 401) {
                    statusNotifier.debug {
                        "Refresh token invalid"
                    }

                    updateStatus(Status.REFRESH_TOKEN_INVALID)
                    return null
                }

                // The new token is read back from the repository; if none is stored, the header is
                // "Bearer " followed by nothing.
                val newAccessToken = authRepository.get().getAccessToken() ?: ""
                statusNotifier.debug {
                    "New access token present: ${newAccessToken.isNotEmpty()}"
                }
                updateStatus(Status.NEW_ACCESS_TOKEN)

                return response.request.newBuilder()
                        .header("Authorization", "Bearer $newAccessToken")
                        .build()
            }
        }

        return null
    }
}
