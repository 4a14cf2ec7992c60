/*
 * Turns the result of a Play app-update info task into an update type and reports it through the
 * callback, once per completion. A failed task, or an error while reading the result, gives ERROR
 * with the exception. When an update is available, the offered version code is decoded into major,
 * minor and patch and compared with currentVersion field by field. If no field is higher, the
 * client's staleness in days picks the type; with no update available, NO_UPDATE is reported with
 * the info.
 */
package app.core

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import com.jalletia.common.utils.InAppUpdateHelper

/**
 * The callback receives the type, the update info when a result was read, and the exception on
 * ERROR.
 */
internal class UpdateCheckListener(
    private val currentVersion: VersionInfo,
    private val callback: (InAppUpdateHelper.UpdateType, AppUpdateInfo?, Exception?) -> Unit,
) : OnCompleteListener<AppUpdateInfo> {

    override fun onComplete(task: Task<AppUpdateInfo>) {
        Log.d("InAppUpdateHelper", "checkUpdateAvailability: task.isSuccessful = ${task.isSuccessful}")
        Log.d("InAppUpdateHelper", "checkUpdateAvailability: task.isComplete = ${task.isComplete}")
        if (task.isSuccessful) {
            try {
                val appUpdateInfo = task.result
                Log.d("InAppUpdateHelper", "checkUpdateAvailability: appUpdateInfo = $appUpdateInfo")

                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Major bump -> REQUIRED, minor bump -> OPTIONAL, patch bump -> NO_ACTION_NEEDED.
                    // Otherwise fall back to staleness: 14+ days -> REQUIRED, 7+ days -> OPTIONAL.
                    val version = appUpdateInfo.availableVersionCode()
                    val newVersion = asVersionInfo(version)
                    Log.d("InAppUpdateHelper", "checkUpdateAvailability: newVersion = $newVersion")

                    // The checks run in order and stop at the first higher field. For example,
                    // current 2.1.9 against offered 2.3.4 gives OPTIONAL, since major is equal and
                    // minor 3 exceeds 1.
                    if (newVersion.major > currentVersion.major) {
                        callback.invoke(
                            InAppUpdateHelper.UpdateType.REQUIRED,
                            appUpdateInfo,
                            null
                        )
                    } else if (newVersion.minor > currentVersion.minor) {
                        callback.invoke(
                            InAppUpdateHelper.UpdateType.OPTIONAL,
                            appUpdateInfo,
                            null
                        )
                    } else if (newVersion.patch > currentVersion.patch) {
                        callback.invoke(
                            InAppUpdateHelper.UpdateType.NO_ACTION_NEEDED,
                            appUpdateInfo,
                            null
                        )
                    } else {
                        // Reached when no field is higher, for example when both decode to the
                        // same version. A null staleness becomes -1, which falls through to
                        // NO_UPDATE.
                        val staleness: Int = appUpdateInfo.clientVersionStalenessDays() ?: -1
                        Log.d("InAppUpdateHelper", "checkUpdateAvailability: staleness = $staleness")

                        if (staleness >= 14) {
                            callback.invoke(
                                InAppUpdateHelper.UpdateType.REQUIRED,
                                appUpdateInfo,
                                null
                            )
                        } else if (staleness >= 7) {
                            callback.invoke(
                                InAppUpdateHelper.UpdateType.OPTIONAL,
                                appUpdateInfo,
                                null
                            )
                        } else {
                            callback.invoke(
                                InAppUpdateHelper.UpdateType.NO_UPDATE,
                                appUpdateInfo,
                                null
                            )
                        }
                    }
                } else {
                    Log.d("InAppUpdateHelper", "checkUpdateAvailability: no update available")
                    callback.invoke(
                        InAppUpdateHelper.UpdateType.NO_UPDATE,
                        appUpdateInfo,
                        null
                    )
                }
            } catch (e: Exception) {
                Log.e("InAppUpdateHelper", "checkUpdateAvailability: Failed to get task result.", e)
                callback.invoke(
                    InAppUpdateHelper.UpdateType.ERROR,
                    null,
                    e
                )
            }
        } else {
            // Task.getException is null when the task was canceled, so the callback can get ERROR
            // with a null exception.
            val exception = task.exception
            Log.e("InAppUpdateHelper", "checkUpdateAvailability: Failed to check for updates.", exception)
            callback.invoke(
                InAppUpdateHelper.UpdateType.ERROR,
                null,
                exception
            )
        }
    }

    /**
     * Splits a version code laid out as major*1,000,000 + minor*1,000 + patch, so 2003004 gives
     * 2.3.4. Minor and patch must each stay below 1,000 for the split to be exact.
     */
    private fun asVersionInfo(version: Int): VersionInfo {
        val major = version / 1_000_000
        val minor = version / 1_000 % 1_000
        val patch = version % 1_000
        return VersionInfo(major, minor, patch).also {
            Log.d("InAppUpdateHelper", "asVersionInfo: version = $version ($it)")
        }
    }

}
