package belravio

import android.os.Build
import androidx.lifecycle.h0_2
import app.ui.DebugInfoSupplier
import com.jalletia.common.model.Resource
import com.jalletia.one.appprotection.viewmodel.AppProtectionViewModel
import com.scottyab.rootbeer.RootBeerNative
import rootcheck.RootDetector
import rootcheck.RootPaths
import rootlog.IntegrityLogger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Scanner

class DeviceIntegrityCheck(
    private val viewModel: AppProtectionViewModel,
    private val resultLiveData: h0_2<com.jalletia.common.model.Resource<Boolean>>
) {

    fun execute() {
        val context = viewModel.context
        // Debug messages are switched off and the logger level set to 0 before any check runs, so
        // every printStackTrace branch below stays silent.
        val rooted = isRooted(RootDetector(context).apply {
            logDebugMessages = false
            IntegrityLogger.level = 0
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
        viewModel.scanner.send(DebugInfoSupplier(infoStrings))
        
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
        viewModel.scanner.send(EmulatorBuildConfigLog(isEmulatorBuild))

        // The file checks only run when the build properties did not already reveal an emulator
        val files = !isEmulatorBuild && checkEmulatorFiles()
        
        resultLiveData.k(com.jalletia.common.model.Resource.success(rooted || isEmulatorBuild || files))
    }

    /**
     * File sets are checked in a fixed order and the check stops at the first hit. Each result is
     * logged before returning, so the log ends at the set that matched.
     */
    private fun checkEmulatorFiles(): Boolean {

        val genyResult = AppProtectionViewModel.anyFileExists(AppProtectionViewModel.genyFiles)
        viewModel.scanner.send(GenyFilesLog(genyResult))
        if (genyResult) {
            return true
        }

        val andyResult = AppProtectionViewModel.anyFileExists(AppProtectionViewModel.andyFiles)
        viewModel.scanner.send(AndyFilesLog(andyResult))
        if (andyResult) {
            return true
        }

        val noxResult = AppProtectionViewModel.anyFileExists(AppProtectionViewModel.noxFiles)
        viewModel.scanner.send(NoxFilesLog(noxResult))
        if (noxResult) {
            return true
        }

        val x86Result = AppProtectionViewModel.anyFileExists(AppProtectionViewModel.x86Files)
        viewModel.scanner.send(X86FilesLog(x86Result))
        if (x86Result) {
            return true
        }

        val pipeResult = AppProtectionViewModel.anyFileExists(AppProtectionViewModel.emuPipes)
        viewModel.scanner.send(PipesLog(pipeResult))
        if (pipeResult) {
            return true
        }

        return false
    }

    private fun isRooted(rootDetector: RootDetector): Boolean {
        // Each root check returns true as soon as it finds a sign of root, so later
        // process-spawning checks run only when earlier ones are negative.
        if (rootDetector.checkPaths(RootPaths.commonPaths.asList().toMutableList())) return true

        if (rootDetector.checkPaths(
                ArrayList<String>().apply {
                    addAll(RootPaths.extraPaths.asList())
                }
            )) return true

        if (RootDetector.checkBinary("su")) return true

        HashMap<String, String>().apply {
            put("ro.debuggable", "1") // debuggable ROM
            put("ro.secure", "0") // has ADB root capability
        }.run {
            // Scanner with "\\A" reads the whole output as one token. Empty output throws
            // NoSuchElementException, which counts as no properties.
            val sysprops = try {
                Runtime.getRuntime().exec("getprop").run {
                    inputStream.run {
                        if (this == null) null
                        else Scanner(this).useDelimiter("\\A").next().split("\n").dropLastWhile { it.isEmpty() }
                    }
                }
            } catch (e: java.io.IOException) {
                if (IntegrityLogger.level > 0) e.printStackTrace()
                null
            } catch (e: NoSuchElementException) {
                if (IntegrityLogger.level > 0) e.printStackTrace()
                null
            }

            var result = false
            if (sysprops != null) {
                for (line in sysprops) {
                    for (propKey in this.keys) {
                        if (line.contains(propKey)) {
                            // getprop lines look like "[ro.secure]: [0]", so the value is matched
                            // in brackets. For example, "[0]" matches there but not "[10]".
                            val keyvalue = "[" + get(propKey) + "]"
                            if (line.contains(keyvalue)) {
                                IntegrityLogger.warn("$propKey = $keyvalue detected!")
                                result = true
                            }
                        }
                    }
                }

                // This returns only on a hit. A failed or empty getprop falls through to the mount
                // check.
                if (result) return true
            }
        }

        var result = false
        val mountPoints = RootPaths.mountPaths
        val systemMounts = try {
            Runtime.getRuntime().exec("mount").run {
                inputStream.run {
                    if (this == null) null
                    else Scanner(this).useDelimiter("\\A").next().split("\n").dropLastWhile { it.isEmpty() }
                }
            }
        } catch (e: IOException) {
            if (IntegrityLogger.level > 0) e.printStackTrace()
            null
        } catch (e: NoSuchElementException) {
            if (IntegrityLogger.level > 0) e.printStackTrace()
            null
        }

        if (systemMounts != null) {
            for (line in systemMounts) {
                // A mount line such as "dev on /system type ext4 (rw,seclabel)" has the mount
                // point at index 2 and the options at index 5. Shorter lines are logged and
                // skipped.
                val args = line.split(" ").dropLastWhile { it.isEmpty() }

                if (args.size < 6) {
                    IntegrityLogger.error("Error formatting mount line: $line")
                    continue
                }

                val mountPoint = args[2]
                var mountOptions = args[5]

                for (pathToCheck in mountPoints) {
                    if (mountPoint.equals(pathToCheck, ignoreCase = true)) {
                        // The brackets are stripped so "(rw,seclabel)" splits into "rw" and
                        // "seclabel".
                        mountOptions = mountOptions.replace("(", "").replace(")", "")
                        for (option in mountOptions.split(",")) {
                            if (option.equals("rw", ignoreCase = true)) {
                                IntegrityLogger.warn("$pathToCheck path is mounted with rw permissions! $line")
                                result = true
                                // This leaves only the option loop. The remaining mount lines are
                                // still scanned and logged before returning.
                                break
                            }
                        }
                    }
                }
            }
            if (result) return true

        }

        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true

        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            // Any output line from "which su" means su was found. The finally block destroys the
            // process even on this early return.
            if (BufferedReader(InputStreamReader(process.inputStream)).readLine() != null) return true
        } catch (t: Throwable) {
            // 'which' doesn't exist on this device or there's no (or denied) access
        } finally {
            if (process != null) process.destroy()
        }

        // When the native library is not loaded, the error is logged and the native check is
        // skipped without counting as root.
        if (!RootBeerNative.a) {
            IntegrityLogger.error("We could not load the native library to test for root")
        } else {
            var result = false
            val paths = RootPaths.nativePaths()
            // "su" is appended with no separator, so each native path must already end with '/',
            // e.g. "/system/bin/" gives "/system/bin/su".
            val checkPaths = Array(paths.size) { index -> paths[index] + "su" }

            try {
                val rootBeerNative = RootBeerNative()
                rootBeerNative.setLogDebugMessages(rootDetector.logDebugMessages)

                if (rootBeerNative.checkForRoot(checkPaths) > 0)
                    result = true

            } catch (e: UnsatisfiedLinkError) {
                // native check unavailable, treated as not rooted
            }

            if (result) return true
        }

        if (RootDetector.checkBinary("magisk")) return true

        return false
    }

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
        // Every property is lowercased before comparison except brand and device, which are
        // matched case-sensitively.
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
        // Hardware must equal goldfish or vbox86 exactly, while "nox" only needs to appear
        // anywhere in it.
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

        // Both brand and device must have the prefix; a generic brand alone is not enough.
        if (brand.startsWith("generic") && device.startsWith("generic")) return true
        if (brand.startsWith("google") && device.startsWith("emu64xa")) return true

        return false
    }
}
