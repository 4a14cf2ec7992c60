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
 * The refresh call itself and requests sent without a token are not retried, nor is a refresh tried
 * for them (an expired token's refresh, its retry and a refused refresh are the background jobs' test).
 */
@RunWith(RobolectricTestRunner::class)
class AccessTokenAuthenticatorTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    private val hits = AtomicInteger()

    private val refreshes = AtomicInteger()

    /** Counts the repository's refreshes, which are refused. */
    private val repository: AuthRepository = object : AuthRepository by unused() {
        override fun getAccessToken(): String? = "old"
        override suspend fun refreshAccessToken(): Int {
            refreshes.incrementAndGet()
            return 401
        }
    }

    @Before
    fun setUp() {
        AccessTokenAuthenticator.sharedState = null
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            hits.incrementAndGet()
            exchange.sendResponseHeaders(401, -1)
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
    fun refreshCallAndTokenlessRequestsAreNotRetried() {
        assertEquals(401, call("mobile/auth/refresh-token", "old", post = true))
        assertEquals(AccessTokenAuthenticator.Status.REQUEST_IGNORED, AccessTokenAuthenticator.sharedState!!.status)

        assertEquals(401, call("mobile/auth/login", null, post = true))
        assertEquals(AccessTokenAuthenticator.Status.ACCESS_TOKEN_NOT_NEEDED, AccessTokenAuthenticator.sharedState!!.status)

        assertEquals(0, refreshes.get())
        assertEquals(2, hits.get())
    }

    private companion object {
        /** Members the authenticator does not call fail when reached. */
        fun unused(): AuthRepository = Proxy.newProxyInstance(
            AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)
        ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as AuthRepository
    }
}
