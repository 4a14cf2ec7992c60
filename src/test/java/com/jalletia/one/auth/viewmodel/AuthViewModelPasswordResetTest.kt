package com.jalletia.one.auth.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import app.auth2.AuthRepository
import auth.AuthApi
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.auth.model.ResetPasswordRequest
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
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
 * "Forgot password" from the sign-in screens through the view model against the backend
 * stand-in: the entered e-mail reaches the backend, which mails a temporary password.
 */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelPasswordResetTest {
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
        // Sends the request as the app's repository does.
        val repository = object : AuthRepository by unused {
            override suspend fun resetPassword(request: ResetPasswordRequest) = api.forgotPassword(request)
        }
        viewModel = AuthViewModel(dispatchers.DispatcherProvider(), repository)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun resetMailsATemporaryPassword() {
        val result: LiveData<Resource<String>> = viewModel.resetPassword("demo@example.com")
        val deadline = System.currentTimeMillis() + 10_000
        while (result.value?.status.let { it == null || it == Status.LOADING } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(Status.SUCCESS, result.value!!.status)
        assertTrue(server.outbox().any { it.startsWith("demo@example.com: Your temporary password is ") })
    }
}
