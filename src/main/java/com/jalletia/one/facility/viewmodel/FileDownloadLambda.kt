/*
 * Runs as a coroutine block that downloads a file by id through the view model's repository, logs
 * the response through resultCallbacks, and writes the decoded payload into the directory held in
 * file. The written File is then published to result; a failed response or a missing body becomes
 * an error Resource instead. Loading is always published before the request starts.
 */
package com.jalletia.one.facility.viewmodel

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import kotlinx.coroutines.CoroutineScope
import app.log.ApiResponseHandler.extractError
import app.log.ResponseUtils.isSuccess
import app.log.executeAndHandle
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads a facility file and writes its decoded content into the given directory.
 */
class FileDownloadLambda(
    val result: MutableLiveData<Resource<File>>,
    val model: FacilityViewModel,
    val fileId: Long,
    val file: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.value = Resource.loading(null)
        executeAndHandle(result, null) {
            val response = model.repository.downloadFile(fileId)
            model.resultCallbacks.debug { response.toString() }
            result.value = if (isSuccess(response)) {
                val data = response.body()?.data
                // A successful response without data is still reported as an error, carrying the
                // raw HTTP status code.
                if (data == null) {
                    Resource.error("Missing file data.", response.raw().code, null)
                } else {
                    // Only the last path segment is used so the file stays inside the target directory
                    val localFile = File(file, File(data.fileName).name)
                    // The whole payload is decoded into memory before any byte is written.
                    val payload = Base64.decode(data.dataStream, Base64.DEFAULT)
                    // Passing false truncates any existing file of the same name, so a repeat
                    // download replaces it.
                    FileOutputStream(localFile, false).use { stream ->
                        stream.write(payload)
                        stream.flush()
                    }
                    Resource.success(localFile)
                }
            } else {
                // Code and message for the error Resource come from extractError on the failed
                // response.
                val (code, message) = extractError(response)
                Resource.error(message, code, null)
            }
        }
    }
}
