/*
 * Decodes five Base64 tables of path strings once, when the companion is first used, and offers a
 * helper that reports whether any path in a list exists on disk. getIntegrityStatus wraps
 * DeviceIntegrityCheck in a cold flow. It emits a loading resource, runs the check on the IO
 * dispatcher, then emits the first value the check posts to a fresh MutableLiveData. The check is
 * handed this view model and that live data, so each collection of the flow runs a new check.
 */
package com.jalletia.one.appprotection.viewmodel

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import belravio.DeviceIntegrityCheck
import android.content.Context
import mu.KLogger
import mu.KotlinLogging
import java.io.File
import lookupdata.EncodedLookupTable
import com.jalletia.common.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class AppProtectionViewModel(@JvmField val context: Context) : ViewModel() {

    companion object {

        @JvmField
        val deferredChecks: KLogger = KotlinLogging.logger {}

        /**
         * Each table entry is Base64-decoded without padding into a string using the platform
         * default charset, and every decoded path is logged at debug level. The other four lists
         * are built the same way.
         */
        val genyFiles = EncodedLookupTable.encodedTargetsB.map { encodedTarget: String ->
            String(Base64.decode(encodedTarget, Base64.NO_PADDING)).also { path ->
                deferredChecks.debug { path }
            }
        }
        val emuPipes = EncodedLookupTable.encodedTargetsD.map { encodedTarget: String ->
            String(Base64.decode(encodedTarget, Base64.NO_PADDING)).also { path ->
                deferredChecks.debug { path }
            }
        }
        val x86Files = EncodedLookupTable.encodedTargetsE.map { encodedTarget: String ->
            String(Base64.decode(encodedTarget, Base64.NO_PADDING)).also { path ->
                deferredChecks.debug { path }
            }
        }
        val andyFiles = EncodedLookupTable.encodedTargetsA.map { encodedTarget: String ->
            String(Base64.decode(encodedTarget, Base64.NO_PADDING)).also { path ->
                deferredChecks.debug { path }
            }
        }
        val noxFiles = EncodedLookupTable.encodedTargetsC.map { encodedTarget: String ->
            String(Base64.decode(encodedTarget, Base64.NO_PADDING)).also { path ->
                deferredChecks.debug { path }
            }
        }

        /**
         * An entry counts when it names an existing file or directory. An empty list gives false.
         */
        fun anyFileExists(list: List<String>) = list.any { File(it).exists() }
    }

    val scanner: KLogger = KotlinLogging.logger {}

    /**
     * Emits loading, then the result of [DeviceIntegrityCheck] (success with true for a rooted or
     * emulated device), which runs off the main thread and posts it to the live data it is handed.
     */
    fun getIntegrityStatus(): Flow<Resource<Boolean>> = flow {
        emit(Resource.loading(true))
        val status = MutableLiveData<Resource<Boolean>>()
        withContext(Dispatchers.IO) { DeviceIntegrityCheck(this@AppProtectionViewModel, status).execute() }
        // first() suspends until the live data holds a value, so the flow waits for the result
        // even if the check posts it after execute returns.
        emit(status.asFlow().first())
    }
}
