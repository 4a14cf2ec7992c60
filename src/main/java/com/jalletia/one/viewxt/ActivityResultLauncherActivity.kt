/*
 * Finishes itself at once with RESULT_OK, handing back the intent it was started with, while
 * keeping its enter and exit animations off. onCreate turns the animation off first, then posts
 * the result and finish to the main thread. After finish it turns the animation off again for the
 * closing transition. On API 34 and up helper calls take the place of the deprecated
 * overridePendingTransition.
 */
package com.jalletia.one.viewxt

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import app.ui.ActivityTransitionHelper
import app.ui.ActivityTransitions
import app.ui.OnCreateLogSupplier
import app.ui.PutListLogSupplier
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityResultLauncherActivity : Activity() {
    val lazyValue: KLogger = KotlinLogging.logger {}

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        val onCreateLogAction = OnCreateLogSupplier(0)
        lazyValue.debug(onCreateLogAction)
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= 34) {
            ActivityTransitions.disableTransition(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }

        // Dispatchers.Main posts this block rather than running it inline, so setResult and finish
        // run only after onCreate has returned.
        CoroutineScope(Dispatchers.Main).launch {
            setResult(RESULT_OK, intent)
            finish()
            if (Build.VERSION.SDK_INT >= 34) {
                ActivityTransitionHelper.disableActivityTransition(this@ActivityResultLauncherActivity)
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
            }
        }
    }

    companion object {
        const val NO_TRANSITION = 0
    }
}
