package app.worker2

import androidx.work.ListenableWorker
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.worker.QrCodeReplenishmentWorker
import java.util.concurrent.CancellationException

internal suspend inline fun QrCodeReplenishmentWorker.replenishWorkLambda(): ListenableWorker.Result {
    return when {
        // isLoggedIn() is true while no session is held or its refresh token has expired (the splash reads it so).
        authRepository.isLoggedIn() -> {
            registry.warn { "Skipping QR code replenishment" }
            ListenableWorker.Result.Failure()
        }
        else -> try {

            val response = qrRepository.refreshQrCode()
            registry.debug { "response = $response" }
            return when ((response.body() as BackEndResponse?)?.success ?: false) {
                true -> ListenableWorker.Result.Success()
                else -> ListenableWorker.Result.Retry()
            }

        } catch (exception: Throwable) {
            registry.error(exception) { "Failed to replenish QR codes" }
            if (exception is CancellationException) {
                throw exception
            }
            ListenableWorker.Result.Retry()
        }
    }
}
