package sync

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jalletia.mobileaccess.MobileAccessManager
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Posts the mobile access activation to the backend URL of the configuration, over the configuration's HTTP
 * client.
 */
class SyncClient private constructor(client: OkHttpClient) {

    private interface Api {
        @POST
        fun post(@Url url: String, @Body body: JsonObject): Call<JsonElement>
    }

    // The base URL only completes relative URLs; the activation URL is absolute.
    private val api: Api = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    fun post(url: String, body: JsonObject): Call<JsonElement> = api.post(url, body)

    companion object {
        @Volatile
        private var instance: SyncClient? = null

        @JvmStatic
        fun getInstance(): SyncClient = instance ?: synchronized(this) {
            instance ?: SyncClient(MobileAccessManager.sharedConfiguration?.okHttpClient ?: OkHttpClient())
                .also { instance = it }
        }
    }
}
