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
import okhttp3.MultipartBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.lang.reflect.Proxy

/**
 * The feedback form: its categories are loaded when it opens; the type spinner's first row chooses
 * no category, so submitting it sends nothing and reports an error; row n sends app feedback of
 * category n - 1 to the signed-in user's office centre.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackRulesTest {
    private val calls = mutableListOf<List<Any?>>()

    private fun MultipartBody.Part?.text() = this?.let { Buffer().also { b -> it.body.writeTo(b) }.readUtf8() }

    @Test
    fun categoryRowChoosesWhatIsSent() {
        val auth = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, m, _ ->
            if (m.name == "getLastLoginTime") 7L else null
        } as AuthRepository
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeedbackApi::class.java)) { _, m, args ->
            if (m.name == "getFeedbackCategories") {
                calls += listOf(m.name)
                Response.success(BackEndResponse(true, listOf(SystemData("BUG", "Bug"), SystemData("IDEA", "Idea"))))
            } else {
                calls += listOf(m.name, args[0], (args[1] as MultipartBody.Part).text(), (args[2] as MultipartBody.Part).text(),
                    (args[3] as MultipartBody.Part?).text(), args[7])
                Response.success(BackEndResponse(true, Unit))
            }
        } as FeedbackApi
        val dispatchers = object : DispatcherProvider {
            override fun mainDispatcher() = Dispatchers.Main
            override fun mainImmediateDispatcher() = Dispatchers.Main.immediate
            override fun ioDispatcher() = Dispatchers.IO
            override fun defaultDispatcher() = Dispatchers.Default
        }
        val viewModel = FeedbackViewModel(dispatchers, FeedbackRemoteRepository(api, auth))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("getFeedbackCategories")), calls)

        viewModel.submitFeedback(0, "It crashes", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Status.ERROR, viewModel.systemDataUi.value?.status)
        assertEquals(1, calls.size)

        viewModel.submitFeedback(2, "Dark mode", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("sendFeedback", 7L, "APP", "Dark mode", "IDEA", null), calls[1])
        assertEquals(Status.SUCCESS, viewModel.systemDataUi.value?.status)
    }
}
