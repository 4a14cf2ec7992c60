package com.jalletia.one.feedback.viewmodel

import android.os.Looper
import app.auth2.AuthRepository
import app.log.DispatcherProvider
import com.jalletia.common.model.Status
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.SystemData
import feedback.FeedbackApi
import feedback.remote.FeedbackRemoteRepository
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.lang.reflect.Proxy

/**
 * The feedback form: the type spinner's first row chooses no category, so submitting it sends nothing and reports
 * an error (a chosen category is sent: SupportJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackRulesTest {
    private val calls = mutableListOf<String>()

    @Test
    fun firstRowChoosesNoCategoryAndSendsNothing() {
        val auth = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, m, _ ->
            if (m.name == "getLastLoginTime") 7L else null
        } as AuthRepository
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeedbackApi::class.java)) { _, m, _ ->
            calls += m.name
            if (m.name == "getFeedbackCategories") Response.success(BackEndResponse(true, listOf(SystemData("BUG", "Bug"))))
            else Response.success(BackEndResponse(true, Unit))
        } as FeedbackApi
        val dispatchers = object : DispatcherProvider {
            override fun mainDispatcher() = Dispatchers.Main
            override fun mainImmediateDispatcher() = Dispatchers.Main.immediate
            override fun ioDispatcher() = Dispatchers.IO
            override fun defaultDispatcher() = Dispatchers.Default
        }
        val viewModel = FeedbackViewModel(dispatchers, FeedbackRemoteRepository(api, auth))
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.submitFeedback(0, "It crashes", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Status.ERROR, viewModel.systemDataUi.value?.status)
        assertEquals(listOf("getFeedbackCategories"), calls)
    }
}
