package com.jalletia.one.auth.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import app.auth2.AuthRepository
import auth.AuthApi
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.auth.model.LoginRequest
import com.jalletia.one.auth.model.ResetPasswordRequest
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer

/**
 * E-mail sign-in through the view model against the backend stand-in: the request carries the
 * credentials and device, a success yields the tokens, and a refusal keeps the server's status
 * code (452 asks for trusted-device verification) and message for the login screen's handlers.
 * "Forgot password" from the same screens: the entered e-mail reaches the backend, which mails a
 * temporary password.
 */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelSignInTest {
    private lateinit var server: BackendServer
    private lateinit var viewModel: AuthViewModel

    @Before
    fun setUp() {
        server = BackendServer(0).start()
        val api = Retrofit.Builder().baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApi::class.java)
        val unused = Proxy.newProxyInstance(
            AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)
        ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as AuthRepository
        // Sends the request as the app's repository does; storing the session is not under test.
        val repository = object : AuthRepository by unused {
            override suspend fun login(request: LoginRequest, type: String?) = api.login(request, type)
            override suspend fun resetPassword(request: ResetPasswordRequest) = api.forgotPassword(request)
        }
        viewModel = AuthViewModel(dispatchers.DispatcherProvider(), repository)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun signIn(email: String, password: String): Resource<AuthenticationResponse> =
        await(viewModel.login2(email, password, "client", DeviceInfo(installationId = "device-1")))

    private fun <T> await(result: LiveData<Resource<T>>): Resource<T> {
        val deadline = System.currentTimeMillis() + 10_000
        while (result.value?.status.let { it == null || it == Status.LOADING } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.value!!
    }

    @Test
    fun rightCredentialsSignIn() {
        val resource = signIn("demo@example.com", "Demo@1234")
        assertEquals(Status.SUCCESS, resource.status)
        assertNotNull(resource.data!!.accessToken)
        assertEquals(1L, resource.data!!.userId)
    }

    @Test
    fun refusalsKeepStatusCodeAndMessage() {
        val wrong = signIn("demo@example.com", "wrong")
        assertEquals(Status.ERROR, wrong.status)
        assertEquals("Invalid e-mail or password", wrong.message)

        val untrusted = signIn("secure@example.com", "Secure@1234")
        assertEquals(Status.ERROR, untrusted.status)
        assertEquals(452, untrusted.errorCode)
    }

    @Test
    fun resetMailsATemporaryPassword() {
        assertEquals(Status.SUCCESS, await(viewModel.resetPassword("demo@example.com")).status)
        assertTrue(server.outbox().any { it.startsWith("demo@example.com: Your temporary password is ") })
    }
}
