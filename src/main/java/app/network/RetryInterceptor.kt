/*
 * Wraps each call in a retry loop that runs when the first attempt throws or returns a non-success
 * code other than 401. Up to three more attempts follow, with waits of 1, 2 and 3 seconds, and
 * AnalyticsClient.reset() is called before each wait.
 */
package app.network

import android.os.SystemClock

import analytics.client.AnalyticsClient

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

internal class RetryInterceptor(private val authHelper: AnalyticsClient) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response? = null
        var failure: Exception? = null
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            // a failed first attempt leaves no response and is retried below
            failure = e
        }

        fun Response.shouldRetry(): Boolean {
            // A 401 skips retrying on the first answer only, because the loop below retries any
            // non-success.
            return !this.isSuccessful && this.code != 401
        }

        if (response == null || response.shouldRetry()) {
            AnalyticsClient.reset()

            // back-off delays in seconds: 1, 2, 3
            val delays = ArrayList<Long>()
            var previous = 1L
            var current = 1L
            repeat(3) {
                delays.add(current)
                val next = previous + current
                previous = current
                current = next
            }
            // Starting at -1 makes the first pass use delays[0], and at 3 the loop stops and
            // returns the last response even if it failed.
            var count = -1

            do {
                count++
                AnalyticsClient.reset()
                if (count >= 3) {
                    break
                }
                // Sleeping blocks the calling thread for up to 6 seconds in total.
                SystemClock.sleep(delays[count] * 1000L)

                // Closing the previous response frees its connection before proceed is called
                // again.
                response?.close()
                try {
                    response = chain.proceed(request)
                } catch (e: Exception) {
                    // the previous response is closed, so none is kept; try again
                    response = null
                    failure = e
                }
            } while (response == null || !response.isSuccessful)
        }

        // When every attempt threw, the last exception is wrapped in an IOException.
        return response ?: throw IOException(failure)
    }

}
