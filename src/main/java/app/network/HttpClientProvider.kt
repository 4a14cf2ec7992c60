/*
 * Builds OkHttp clients for the analytics environment from one shared builder. The first init
 * block takes the host from the environment base URL; the second, running after it in declaration
 * order, sets timeouts, redirects, retries, a shared in-memory cookie jar, a retry interceptor,
 * certificate pinning for that host and TLS-only connection specs. registerInstance publishes the
 * provider through the companion.
 */
package app.network

import analytics.client.AnalyticsClient
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit

class HttpClientProvider(val config: AnalyticsClient) {

    private var host: String = ""

    init {
        try {
            // On a malformed base URL the exception is only printed and host keeps its initial
            // value, which is still handed to the pinner below.
            host = URL(config.environment.baseUrl).host
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * Declared after the first init block, so it is created after host is set and before the block
     * that configures it.
     */
    val clientBuilder = OkHttpClient.Builder()
    /**
     * One jar for every client built here, so they all share cookies.
     */
    val cookieJar = InMemoryCookieJar()

    init {
        // Connect 5 s, read 15 s, write 5 s.
        clientBuilder.connectTimeout(5000L, TimeUnit.MILLISECONDS)
        clientBuilder.readTimeout(15000L, TimeUnit.MILLISECONDS)
        clientBuilder.writeTimeout(5000L, TimeUnit.MILLISECONDS)

        clientBuilder.followRedirects(true)
        clientBuilder.followSslRedirects(true)
        clientBuilder.retryOnConnectionFailure(true)

        clientBuilder.cookieJar(cookieJar)

        clientBuilder.addInterceptor(RetryInterceptor(config))

        // OkHttp rejects connections to this host whose certificate chain does not match the
        // configured pin.
        clientBuilder.certificatePinner(
            CertificatePinner.Builder().add(
                host,
                config.environment.sslCertificatePin
            ).build()
        )

        // With only a MODERN_TLS spec listed, OkHttp refuses plain-text HTTP requests.
        clientBuilder.connectionSpecs(listOf(ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()))
    }

    fun build(): OkHttpClient {
        // Each call makes a new client from the current builder state, so changes to the public
        // builder affect later builds.
        return clientBuilder.build()
    }

    fun registerInstance() {
        // Until this runs, getInstance returns null; @Volatile makes the write visible to other
        // threads.
        instance = this
    }

    object StringTable {
        var encoded: ByteArray? = null
        const val SEED = 1498872790
        var flowCounter = 0
        var flowToggle = 1
        init {
            initTable()
            flowCounter = 0
            flowToggle = 1
        }
        // Decodes one string from the byte table into out[0]
        fun decodeString(length: Int, seed: Byte, index: Short, out: Array<Any?>) {
            var value = 99 - index * 2
            var position = length * 4 + 4
            val doubled = seed * 2
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            val key = encoded
            var counter = 0
            if (key == null) {
                val next = position + 1
                value = position - value
                position = next
            }
            while (true) {
                bytes[counter] = value.toByte()
                if (counter == last) {
                    out[0] = String(bytes, charset("iso-8859-1"))
                    return
                }
                counter++
                val next = key!![position]
                position++
                value -= next
            }
        }
        fun initTable() { encoded = byteArrayOf(102, 58, 112, -63) }
    }

companion object {
        @Volatile
        @JvmField
        var instance: HttpClientProvider? = null

        fun getInstance(): HttpClientProvider? {
            return instance
        }
    }
}
