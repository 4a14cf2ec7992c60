package app.log

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.config.model.InitializationResponse

/**
 * Runs [block], which posts its own result to [out]; a failure is posted to [out] as an error or
 * connection-failure resource, as [ApiResponseHandler.executeAndHandle] maps it.
 */
suspend fun <T : Any> executeAndHandle(
    out: MutableLiveData<Resource<T>>,
    initData: InitializationResponse?,
    block: suspend () -> Unit,
) = ApiResponseHandler.executeAndHandle(out, initData, block)
