package com.jalletia.one.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.auth2.AuthRepository
import app.log.DispatcherProvider
import app.qrcode.QrCodeSource
import com.jalletia.one.common.model.BackEndResponse
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class QrCodeReplenishmentWorkerTest {

    private var fetches = 0

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name == "toString") T::class.java.simpleName else answer(m.name)
        } as T

    private fun run(loggedIn: Boolean, refresh: () -> Response<*>): ListenableWorker.Result {
        // The repository's isLoggedIn() answers whether the session is gone (no token, or its refresh has expired).
        val auth = fake<AuthRepository> { if (it == "isLoggedIn") !loggedIn else throw UnsupportedOperationException(it) }
        val qr = fake<QrCodeSource> { if (it == "refreshQrCode") { fetches++; refresh() } else throw UnsupportedOperationException(it) }
        val dispatchers = fake<DispatcherProvider> { if (it == "defaultDispatcher") Dispatchers.Unconfined else throw UnsupportedOperationException(it) }
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Runnable::run, Dispatchers.Unconfined, fake<TaskExecutor> { throw UnsupportedOperationException(it) },
            object : WorkerFactory() { override fun createWorker(c: android.content.Context, n: String, p: WorkerParameters) = null }, fake<ProgressUpdater> { throw UnsupportedOperationException(it) },
            fake<ForegroundUpdater> { throw UnsupportedOperationException(it) }
        )
        val worker = QrCodeReplenishmentWorker(ApplicationProvider.getApplicationContext(), params, auth, qr, dispatchers)
        return runBlocking { worker.doWork() }
    }

    @Test
    fun loggedOutSkipsTheFetchAndFails() {
        assertEquals(ListenableWorker.Result.failure(), run(false) { error("must not fetch") })
        assertEquals(0, fetches)
    }

    @Test
    fun aRefusedOrFailedFetchIsRetried() {
        // (A backend success ends the work: the background jobs' test.)
        assertEquals(ListenableWorker.Result.retry(), run(true) { Response.success(BackEndResponse<List<Any>>(false)) })
        assertEquals(ListenableWorker.Result.retry(), run(true) { throw java.io.IOException("offline") })
        assertEquals(2, fetches)
    }
}
