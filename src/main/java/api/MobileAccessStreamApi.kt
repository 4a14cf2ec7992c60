package api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The event stream that receives the mobile access usage events (MainActivity.onStart). */
interface MobileAccessStreamApi {

    /** Posts [payload] to the absolute [url], authorised by the project's [apiKey]. */
    @POST
    fun postEvents(@Url url: String, @Header("x-api-key") apiKey: String, @Body payload: JsonObject): Call<JsonElement>

    companion object {
        @Volatile
        private var service: MobileAccessStreamApi? = null

        /** One service for the process; the base URL only completes relative URLs. */
        @JvmStatic
        fun getService(): MobileAccessStreamApi = service ?: synchronized(this) {
            service ?: Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MobileAccessStreamApi::class.java)
                .also { service = it }
        }
    }
}
