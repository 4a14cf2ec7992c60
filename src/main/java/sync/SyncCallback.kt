package sync

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.jalletia.common.model.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns the backend's answer to the activation acknowledgement into a [Resource] for [liveData]: success with
 * the body on an HTTP success, otherwise an error with the HTTP status (0 when no answer came).
 */
class SyncCallback(
    private val liveData: MutableLiveData<Resource<JsonElement>>,
    private val session: SyncSession,
) : Callback<JsonElement> {
    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        val result = if (response.isSuccessful) {
            Resource.success(response.body())
        } else {
            Resource.error(response.message(), response.code(), null)
        }
        deliver(result)
    }

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        deliver(Resource.error(t.message, 0, null))
    }

    private fun deliver(result: Resource<JsonElement>) {
        session.lastResult = result
        liveData.postValue(result)
    }
}
