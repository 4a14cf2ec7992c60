/*
 * Decides whether the device is rooted or looks like an emulator, and posts that single verdict as
 * a successful Resource to the given LiveData. execute runs the root probes first. It then sends
 * the eight Build properties to the view model's scanner as debug output and tests them against
 * emulator markers. The emulator file lists are checked only when the properties gave no match.
 * The view model supplies the context, the scanner and the file lists. The result is posted rather
 * than set, so execute may run off the main thread.
 */
package belravio

import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.ui.DebugInfoSupplier
import com.jalletia.common.model.Resource
import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel
import com.scottyab.rootbeer.RootBeer
import com.scottyab.rootbeer.util.QLog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Scanner

class DeviceIntegrityCheck(
    private val viewModel: AppProtectionViewModel,
    private val resultLiveData: MutableLiveData<com.jalletia.common.model.Resource<Boolean>>
) {

    fun execute() {
        val context = viewModel.context
        // Logging is switched off on the detector, and QLog's global level is set to 0 before any
        // probe runs. The getprop check below prints stack traces only when that level is above 0,
        // so it stays quiet.
        val rooted = isRooted(RootBeer(context).apply {
            setLogging(false)
            QLog.LOGGING_LEVEL = 0
        })

        val infoStrings = listOf(
            "MANUFACTURER" to Build.MANUFACTURER,
            "MODEL" to Build.MODEL,
            "HARDWARE" to Build.HARDWARE,
            "FINGERPRINT" to Build.FINGERPRINT,
            "PRODUCT" to Build.PRODUCT,
            "BOARD" to Build.BOARD,
            "BRAND" to Build.BRAND,
            "DEVICE" to Build.DEVICE
        )
        viewModel.scanner.debug(DebugInfoSupplier(infoStrings, 5))
        
        // The Build values are read again here rather than taken from infoStrings, and the result
        // is logged once the check is done.
        val isEmulatorBuild = isEmulatorBuild(
            Build.MANUFACTURER,
            Build.MODEL,
            Build.HARDWARE,
            Build.FINGERPRINT,
            Build.PRODUCT,
            Build.BOARD,
            Build.BRAND,
            Build.DEVICE
        )
        viewModel.scanner.debug { "isEmulatorBuild: $isEmulatorBuild" }

        // The file checks only run when the build properties did not already reveal an emulator
        val files = !isEmulatorBuild && checkEmulatorFiles()
        
        // A positive from any of the three checks makes the posted value true. For example, a
        // rooted phone with real build properties posts success(true). The Resource is always
        // success, and the verdict is carried in its Boolean.
        resultLiveData.postValue(com.jalletia.common.model.Resource.success(rooted || isEmulatorBuild || files))
    }

    /**
     * Checks five file lists in a fixed order and stops at the first list with an existing path.
     * Lists after a hit are neither checked nor logged.
     */
    private fun checkEmulatorFiles(): Boolean {

        val genyResult = AppProtectionViewModel.anyFileExists(AppProtectionViewModel.genyFiles)
        viewModel.scanner.debug { "genyFiles: $genyResult" }
        if (genyResult) {
            return true
        }

        val andyResult = AppProtectionViewModel.anyFileExists(AppProtectionViewModel.andyFiles)
        viewModel.scanner.debug { "andyFiles: $andyResult" }
        if (andyResult) {
            return true
        }

        val noxResult = AppProtectionViewModel.anyFileExists(AppProtectionViewModel.noxFiles)
        viewModel.scanner.debug { "noxFiles: $noxResult" }
        if (noxResult) {
            return true
        }

        val x86Result = AppProtectionViewModel.anyFileExists(AppProtectionViewModel.x86Files)
        viewModel.scanner.debug { "x86Files: $x86Result" }
        if (x86Result) {
            return true
        }

        val pipeResult = AppProtectionViewModel.anyFileExists(AppProtectionViewModel.emuPipes)
        viewModel.scanner.debug { "emuPipes: $pipeResult" }
        if (pipeResult) {
            return true
        }

        return false
    }

    /**
     * Returns true at the first probe that reports root. Later probes, including the ones that
     * start processes, run only when every earlier probe was negative.
     */
    private fun isRooted(rootDetector: RootBeer): Boolean {
        if (rootDetector.detectRootManagementApps()) return true

        if (rootDetector.detectPotentiallyDangerousApps()) return true

        if (rootDetector.checkForBinary("su")) return true

        // Maps each property name to the value that counts as root. A getprop line matches when it
        // contains the key and also the value in brackets, e.g. "[ro.secure]: [0]" contains
        // "ro.secure" and "[0]".
        HashMap<String, String>().apply {
            put("ro.debuggable", "1") // debuggable ROM
            put("ro.secure", "0") // has ADB root capability
        }.run {
            val sysprops = try {
                // The \A delimiter makes Scanner return the whole stream as one token, which is
                // then split into lines with trailing empty ones dropped. Empty output makes
                // next() throw NoSuchElementException. That case, like a failed exec, yields null
                // and skips the property check.
                Runtime.getRuntime().exec("getprop").run {
                    inputStream.run {
                        if (this == null) null
                        else Scanner(this).useDelimiter("\\A").next().split("\n").dropLastWhile { it.isEmpty() }
                    }
                }
            } catch (e: java.io.IOException) {
                if (QLog.LOGGING_LEVEL > 0) e.printStackTrace()
                null
            } catch (e: NoSuchElementException) {
                if (QLog.LOGGING_LEVEL > 0) e.printStackTrace()
                null
            }

            // Every line is tested against every key, and result stays true once set, so one match
            // anywhere is enough. With null output, control falls through to the remaining probes.
            var result = false
            if (sysprops != null) {
                for (line in sysprops) {
                    for (propKey in this.keys) {
                        if (line.contains(propKey)) {
                            val keyvalue = "[" + get(propKey) + "]"
                            if (line.contains(keyvalue)) {
                                QLog.w("$propKey = $keyvalue detected!")
                                result = true
                            }
                        }
                    }
                }

                if (result) return true
            }
        }

        // Any system path that should be read-only but is mounted read-write.
        if (rootDetector.checkForRWPaths()) return true

        // A null TAGS counts as not rooted for this probe.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true

        var process: Process? = null
        try {
            // Any line printed by "which su" counts as root. Every exception is swallowed and
            // counts as negative. The finally block destroys the process even after the early
            // return.
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            if (BufferedReader(InputStreamReader(process.inputStream)).readLine() != null) return true
        } catch (t: Throwable) {
            // 'which' doesn't exist on this device or there's no (or denied) access
        } finally {
            if (process != null) process.destroy()
        }

        // When the native library is not loaded, the native check is skipped without counting
        // as root.
        if (rootDetector.checkForRootNative()) return true

        if (rootDetector.checkForBinary("magisk")) return true

        return false
    }

    /**
     * Model, hardware, fingerprint, product and board are lowercased and matched against fixed
     * markers, some by equality and some by substring or prefix. Brand and device are compared as
     * given and only count as a pair. For example, brand "generic_x86" with device "generic_x86"
     * matches, but brand "generic" with device "bullhead" does not.
     */
    private fun isEmulatorBuild(
        manufacturer: String,
        model: String,
        hardware: String,
        fingerprint: String,
        product: String,
        board: String,
        brand: String,
        device: String
    ): Boolean {
        if (manufacturer.lowercase().contains("genymotion")) return true

        val modelLower = model.lowercase()
        if (modelLower.contains("google_sdk") || 
            modelLower.contains("droid4x") || 
            modelLower.contains("emulator") || 
            modelLower.contains("android sdk built for x86") || 
            modelLower.contains("sdk_gphone64_x86_64")) {
            return true
        }

        val hardwareLower = hardware.lowercase()
        // Hardware must equal one of these two names exactly, whereas any hardware value
        // containing "nox" matches on the next line.
        if (hardwareLower == "goldfish" || hardwareLower == "vbox86") return true
        if (hardwareLower.contains("nox")) return true

        val fingerprintLower = fingerprint.lowercase()
        if (fingerprintLower.startsWith("generic") || 
            fingerprintLower.contains("sdk_gphone64_x86_64") ||
            fingerprintLower.contains("emu64xa")) {
            return true
        }

        val productLower = product.lowercase()
        if (productLower == "sdk" || 
            productLower == "google_sdk" || 
            productLower == "sdk_x86" || 
            productLower == "vbox86p" || 
            productLower == "sdk_gphone64_x86_64") {
            return true
        }
        if (productLower.contains("nox")) return true

        val boardLower = board.lowercase()
        if (boardLower.contains("nox")) return true

        if (brand.startsWith("generic") && device.startsWith("generic")) return true
        if (brand.startsWith("google") && device.startsWith("emu64xa")) return true

        return false
    }
}
