/*
 * Loads the initialization response cache-first: it reads any Gson-serialized copy from
 * model.persistentCache, publishes it to model.stateFlow and to liveData as a loading Resource,
 * then runs the repository request through ApiResponseHandler.executeAndHandle. A non-null fresh
 * result is written back under the same key, and the converted Resource is posted to liveData.
 * Because liveData.value is assigned directly, load must run on the main thread.
 */
package config2

import androidx.lifecycle.MutableLiveData
import app.booking.logging.ClassNameProvider
import app.booking.logging.cacheLogger
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.update
import com.jalletia.common.model.Resource
import com.jalletia.one.config.model.InitializationResponse
import com.jalletia.one.config.viewmodel.ConfigViewModel
import textutil.TextBuilder

class InitializationLoader(
    val liveData: MutableLiveData<Resource<InitializationResponse>>,
    val model: ConfigViewModel,
    val ownerId: Long?,
    val cacheKeySuffix: String
) {


    suspend fun load() {
        // The key is "_#_" plus the model's qualified class name, "_#_" again, then
        // cacheKeySuffix, so a name "a.B" with suffix "7" gives "_#_a.B_#_7"; the write inside the
        // request block builds it the same way, so it reads and writes the same entry.
        val key = "_#_${ClassNameProvider.ClassNames.qualifiedNameOf(model)}_#_".let { qualifiedName ->
            TextBuilder.of(qualifiedName)
                .append(cacheKeySuffix)
                .toString()
        }

        // Read the previously cached response stored under this key, if any
        val type = object : TypeToken<InitializationResponse>() {}.type
        cacheLogger.debug { "getObject[$key]: type = $type" }
        // A missing entry returns null, which skips parsing and leaves cached null.
        val json = model.persistentCache.getString(key, null)
        var cached: Any? = null
        if (json != null) {
            try {
                val value: Any? = Gson().fromJson(json, type)
                cacheLogger.debug { "getObject[$key]: object = $value" }
                cached = value
            } catch (e: Exception) {
                // A parse failure is only logged, and load goes on as if nothing were cached.
                cacheLogger.error(e) { "getObject[$key]: error = ${e.message}" }
            }
        }
        val initialData = cached as InitializationResponse?

        model.stateFlow.update {
            // copy replaces only configData, even with null, and keeps the rest of the state.
            it.copy(configData = initialData)
        }

        // Observers get the cached data, if any, while the request is in flight.
        liveData.value = Resource.loading(data = initialData)


        // The block fetches for ownerId, converts the response, and stores its data under the key
        // only when it is non-null, before posting the resource to liveData.
        ApiResponseHandler.executeAndHandle(
            liveData,
            initialData,
            block = {
                val response = model.repository.getSolnoRix(ownerId)
                val resource = ResponseUtils.toResource(response)
                val data = resource.data
                val storeKey = "_#_${ClassNameProvider.ClassNames.qualifiedNameOf(model)}_#_".let { qualifiedName ->
                    TextBuilder.of(qualifiedName)
                        .append(cacheKeySuffix)
                        .toString()
                }
                val editor = model.persistentCache.edit()
                if (data != null) editor.putString(storeKey, Gson().toJson(data)).apply()
                editor.apply()
                liveData.value = resource
            }
        )
    }



}
