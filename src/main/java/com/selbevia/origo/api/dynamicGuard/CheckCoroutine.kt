/*
 * Runs one timed check for a TimedGuard on a coroutine. It asks TimedGuard.killProcess whether
 * more than 2000 ms have passed since the guard's last check, and if so it records the new time,
 * fetches the guard's Context and reflectively calls a static method with (context, 1, 1). That
 * Method is resolved once through ClassResolver and then reused from ClassResolver.methodCache.
 * Any status other than exactly 1, including a caught linkage error, ends with the process being
 * killed. The companion counters are shared by every instance and change on each run.
 */
package com.selbevia.origo.api.dynamicGuard

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import com.dynamic.bridge.reflect.ClassResolver
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope

class CheckCoroutine(
    private val guard: TimedGuard
) {
    companion object {
        /**
         * Shared by all instances and kept modulo 128; starting from 0 and 1, a run leaves
         * stepCounter at 110 and parityCounter at 7 before the timed check.
         */
        var stepCounter: Int = 0
        var parityCounter = 1
    }

    suspend fun runCheck(scope: CoroutineScope) {
        val entry = stepCounter + 33
        parityCounter = entry % 128
        parityCounter = (stepCounter + 121) % 128
        val creation = parityCounter + 117
        stepCounter = creation % 128
        if (creation % 2 != 0) {
            78 / 0
        }
        val step = stepCounter + 25
        parityCounter = step % 128
        if (step % 2 == 0) {
            TimedGuard.killProcess(arrayOf(guard), -1991103340, 1991103347, System.currentTimeMillis().toInt()) as Boolean
            throw NullPointerException()
        }
        // Selector 7 forwards to selector 5, so this is true only when the guard's elapsed-time
        // test passes; a lastCheckTime still at 0 makes the difference large enough to pass.
        if (TimedGuard.killProcess(arrayOf(guard), -1991103340, 1991103347, System.currentTimeMillis().toInt()) as Boolean) {
            // Selector 4 stores the current time as lastCheckTime, so a run within the next 2000
            // ms skips the reflective call.
            TimedGuard.killProcess(
                arrayOf(guard, System.currentTimeMillis()), 2111922757, -2111922753,
                System.currentTimeMillis().toInt()
            )
            // Selector 0 falls to the default branch, which returns guard.context.
            val context = TimedGuard.killProcess(
                arrayOf(guard), -2023446525, 2023446525,
                System.currentTimeMillis().toInt()
            ) as Context
            System.currentTimeMillis()
            val logger = DynamicGuards.logger
            // Starts true so that every outcome except a status of 1 reaches the kill below.
            var shouldKill = true
            val startMessage = arrayOfNulls<Any>(1)
            DynamicGuards.RootChecker.decodeString("", View.MeasureSpec.getMode(0) + 41399, startMessage)
            logger.debug((startMessage[0] as String).intern())
            // Stays 0 if the call never returns a value and a linkage error is caught below, which
            // still counts as failure.
            var status = 0
            try {
                try {
                    val invokeArgs = arrayOf<Any?>(context, 1, 1)
                    val cache = ClassResolver.methodCache
                    var cached = cache[222657240]
                    // Only the first run resolves the class and method; the Method is stored under
                    // a fixed key so later runs reuse it.
                    if (cached == null) {
                        val key = (22462 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val resolved = ClassResolver.resolveClass(
                            key,
                            19 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                            View.resolveSize(0, 0) + 171
                        ) as Class<*>
                        val zero: Byte = 0
                        val nameHolder = arrayOfNulls<Any>(1)
                        DynamicGuards.RootChecker.decodeName(zero, zero, zero, nameHolder)
                        val methodName = nameHolder[0] as String
                        // getMethod needs a public method taking (Context, int, int), and invoke
                        // passes null as receiver, so it must be static.
                        cached = resolved.getMethod(
                            methodName,
                            Context::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[222657240] = cached
                    }
                    status = (cached as Method).invoke(null, *invokeArgs) as Int
                } catch (e: Throwable) {
                    // Reflection wraps errors thrown by the called method, so the cause is
                    // rethrown to reach the catches below; status is set to -1 first, so a caught
                    // linkage error still fails the check.
                    status = -1
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val resultMessage = arrayOfNulls<Any>(1)
                DynamicGuards.RootChecker.decodeString("", Color.red(0) + 17627, resultMessage)
                DynamicGuards.logger.debug(
                    StringBuilder(52).append((resultMessage[0] as String).intern()).append(status).toString()
                )
            } catch (e: UnsatisfiedLinkError) {
                DynamicGuards.logger.debug(e.toString())
            } catch (e: NoClassDefFoundError) {
                DynamicGuards.logger.debug(e.toString())
            }
            // Only an exact status of 1 clears shouldKill.
            if (status != 1) {
                val failureMessage = arrayOfNulls<Any>(1)
                DynamicGuards.RootChecker.decodeString("", 30491 - TextUtils.indexOf("", "", 0), failureMessage)
                DynamicGuards.logger.debug(
                    StringBuilder(51).append((failureMessage[0] as String).intern()).append(status).toString()
                )
                DynamicGuards.RootChecker.primaryCounter = (DynamicGuards.RootChecker.secondaryCounter + 5) % 128
            } else {
                shouldKill = false
            }
            val next = DynamicGuards.RootChecker.primaryCounter + 91
            DynamicGuards.RootChecker.secondaryCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            if (shouldKill) {
                // Selectors -1882867101 and 1882867103 sum to 2; that branch calls selector 1,
                // which ends this process through Process.killProcess on its own pid.
                TimedGuard.killProcess(arrayOf(), -1882867101, 1882867103, System.currentTimeMillis().toInt())
                parityCounter = (stepCounter + 45) % 128
            }
        }
        parityCounter = (stepCounter + 123) % 128
        if (entry % 2 == 0) {
            throw NullPointerException()
        }
    }
}
