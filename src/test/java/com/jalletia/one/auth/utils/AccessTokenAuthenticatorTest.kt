package com.jalletia.one.auth.utils

import app.auth2.AuthRepository
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A 401 on a request sent with a bearer token triggers one refresh and a retry with the new token;
 * a failed refresh, the refresh call itself and requests sent without a token are not retried.
 */
@RunWith(RobolectricTestRunner::class)
class AccessTokenAuthenticatorTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    private val hits = AtomicInteger()

    /** Tokens the repository holds, and what its refresh call answers. */
    private var token: String? = "old"
    private var refreshCode = 200
    private val refreshes = AtomicInteger()

    private val repository: AuthRepository = object : AuthRepository by unused() {
        override fun getAccessToken(): String? = token
        override suspend fun refreshAccessToken(): Int {
            refreshes.incrementAndGet()
            if (refreshCode == 200) token = "new"
            return refreshCode
        }
    }

    @Before
    fun setUp() {
        AccessTokenAuthenticator.sharedState = null
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Only the current token is accepted.
        server.createContext("/") { exchange ->
            hits.incrementAndGet()
            val ok = exchange.requestHeaders.getFirst("Authorization") == "Bearer new"
            exchange.sendResponseHeaders(if (ok) 200 else 401, -1)
            exchange.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}/api/"
    }

    @After
    fun tearDown() {
        server.stop(0)
        AccessTokenAuthenticator.sharedState = null
    }

    private fun call(path: String, bearer: String?, post: Boolean = false): Int {
        val client = OkHttpClient.Builder().authenticator(AccessTokenAuthenticator { repository }).build()
        val builder = Request.Builder().url(base + path)
        if (bearer != null) builder.header("Authorization", "Bearer $bearer")
        if (post) builder.post("{}".toRequestBody())
        return client.newCall(builder.build()).execute().use { it.code }
    }

    @Test
    fun unauthorizedRequestIsRetriedOnceWithTheRefreshedToken() {
        assertEquals(200, call("mobile/auth/info/1", "old"))
        assertEquals(1, refreshes.get())
        assertEquals(2, hits.get())
        assertEquals(AccessTokenAuthenticator.Status.NEW_ACCESS_TOKEN, AccessTokenAuthenticator.sharedState!!.status)
    }

    @Test
    fun failedRefreshRefreshCallAndTokenlessRequestsAreNotRetried() {
        refreshCode = 401
        assertEquals(401, call("mobile/auth/info/1", "old"))
        assertEquals(AccessTokenAuthenticator.Status.REFRESH_TOKEN_INVALID, AccessTokenAuthenticator.sharedState!!.status)

        assertEquals(401, call("mobile/auth/refresh-token", "old", post = true))
        assertEquals(AccessTokenAuthenticator.Status.REQUEST_IGNORED, AccessTokenAuthenticator.sharedState!!.status)

        assertEquals(401, call("mobile/auth/login", null, post = true))
        assertEquals(AccessTokenAuthenticator.Status.ACCESS_TOKEN_NOT_NEEDED, AccessTokenAuthenticator.sharedState!!.status)

        assertEquals(1, refreshes.get())
        assertEquals(3, hits.get())
    }

    private companion object {
        /** Members the authenticator does not call fail when reached. */
        fun unused(): AuthRepository = Proxy.newProxyInstance(
            AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)
        ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as AuthRepository
    }
}
