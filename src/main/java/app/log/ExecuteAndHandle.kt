package app.log

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource

/**
 * Runs [block], which posts its own result to [out]; a failure is posted to [out] as an error or
 * connection-failure resource (carrying [initData]), as [ApiResponseHandler.executeAndHandle] maps it.
 */
suspend fun <T : Any> executeAndHandle(
    out: MutableLiveData<Resource<T>>,
    initData: T?,
    block: suspend () -> Unit,
) = ApiResponseHandler.executeAndHandle(out, initData, block)
