package com.jalletia.one.appprotection.viewmodel

import android.util.Base64
import androidx.lifecycle.ViewModel
import android.content.Context
import mu.KLogger
import mu.KotlinLogging
import java.io.File
import lookupdata.EncodedLookupTable

class AppProtectionViewModel(private val context: Context) : ViewModel() {

    companion object {

        /**
         * Must be declared before the lists below, since their initialisers send to it during
         * companion initialisation.
         */
        private val deferredChecks: KLogger = KotlinLogging.logger {}

        /**
         * Each table entry is Base64 text without padding, decoded to a path; every decoded path
         * is also sent to deferredChecks while the companion initialises.
         */
        private val genyFiles = EncodedLookupTable.EMU_GENY_FILES.map { encodedTarget ->
            String(Base64.decode(encodedTarget, Base64.NO_PADDING)).also { path ->
                deferredChecks.debug { path }
            }
        }
        private val emuPipes = EncodedLookupTable.EMU_PIPES.map { encodedTarget ->
            String(Base64.decode(encodedTarget, Base64.NO_PADDING)).also { path ->
                deferredChecks.debug { path }
            }
        }
        private val x86Files = EncodedLookupTable.EMU_X86_FILES.map { encodedTarget ->
            String(Base64.decode(encodedTarget, Base64.NO_PADDING)).also { path ->
                deferredChecks.debug { path }
            }
        }
        private val andyFiles = EncodedLookupTable.EMU_ANDY_FILES.map { encodedTarget ->
            String(Base64.decode(encodedTarget, Base64.NO_PADDING)).also { path ->
                deferredChecks.debug { path }
            }
        }
        private val noxFiles = EncodedLookupTable.EMU_NOX_FILES.map { encodedTarget ->
            String(Base64.decode(encodedTarget, Base64.NO_PADDING)).also { path ->
                deferredChecks.debug { path }
            }
        }

        /**
         * True as soon as one path in the list exists; an empty list gives false.
         */
        fun anyFileExists(list: List<String>) = list.any { File(it).exists() }
    }

    /**
     * Each instance gets its own channel, separate from the shared deferredChecks.
     */
    private val scanner: KLogger = KotlinLogging.logger {}
}
