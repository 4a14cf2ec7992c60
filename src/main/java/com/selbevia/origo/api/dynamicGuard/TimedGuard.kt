/*
 * Routes guard operations through one static function, killProcess, whose operation number is the
 * sum of its first two integer arguments. startGuard requests operation 3, which launches a
 * CheckCoroutine. That coroutine then uses operation 7 (which calls 5) for the 2000 ms time test,
 * 4 to store lastCheckTime, 0 to fetch the Context and 2 (which calls 1) to end the process.
 * Operation 6 launches a ProcessKillCoroutine for the root check. Both companion counters are
 * shared by every caller, including coroutines running concurrently on GlobalScope.
 */
package com.selbevia.origo.api.dynamicGuard

import android.content.Context
import android.os.Process
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.lorvotor.MathUtil

class TimedGuard(val context: Context) : DynamicGuards() {

    companion object {
        var checkCounter: Int = 1
        var dispatchCounter = 0

        init {
            // 1 - -86 - 1 is 86, so dispatchCounter starts at 86 and, being even, passes the
            // parity test.
            val seed = 1 - -86 - 1
            dispatchCounter = seed % 128
            if (seed % 2 != 0) {
                throw NullPointerException()
            }
        }

        // The operation is chosen by a value computed from the three integer arguments.
        fun killProcess(args: Array<Any?>, selectorA: Int, selectorB: Int, seed: Int): Any? {
            val notB = selectorB.inv()
            val mixed = notB or selectorA
            // Stays null for operations 1, 2, 3, 4 and 6; only 5, 7 and the default branch return
            // a value.
            var result: Any? = null
            // The bitwise terms cancel, so the selector equals selectorA + selectorB and seed has
            // no effect: startGuard passes -901456472 and 901456475, which gives 3.
            when (((selectorA.inv() or selectorB).inv() or (mixed or seed).inv()) * 130 +
                    (mixed.inv() * -260 + ((seed.inv() or notB or selectorA).inv() * 130 +
                            (selectorB * 131 + selectorA * -129)))) {
                1 -> {
                    val current = dispatchCounter
                    val next = ((current or 0x5b) shl 1) - (-(current xor 0x5b)).inv() - 1
                    checkCounter = next % 128
                    if (next % 2 == 0) {
                        Process.killProcess(Process.myPid())
                        throw NullPointerException()
                    }
                    // Process.killProcess on the current pid ends this app's own process.
                    Process.killProcess(Process.myPid())
                    val after = dispatchCounter
                    checkCounter = ((after xor 0x3e) + ((after and 0x3e) shl 1) - 1) % 128
                }
                2 -> {
                    val current = dispatchCounter
                    val shifted = (current or 0x4f) shl 1
                    val negated = -(current xor 0x4f)
                    checkCounter = ((shifted and negated) + (negated or shifted)) % 128
                    // 213741425 + -213741424 = 1, so this runs operation 1.
                    killProcess(arrayOf(), 213741425, -213741424, System.currentTimeMillis().toInt())
                    val counter = checkCounter
                    val low = (counter and 0xb.inv()) or (counter.inv() and 0xb)
                    val doubled = -(-((counter and 0xb) shl 1))
                    dispatchCounter = ((low xor doubled) + ((doubled and low) shl 1)) % 128
                }
                3 -> {
                    val guard = args[0] as TimedGuard
                    // Launched on GlobalScope, so the check is not tied to any lifecycle and may
                    // still be running after killProcess returns.
                    GlobalScope.launch {
                        CheckCoroutine(guard).runCheck(this)
                    }
                    val counter = checkCounter
                    val next = (counter and 0x56) + (counter or 0x56) - 1
                    dispatchCounter = next % 128
                    if (next % 2 != 0) {
                        72 / 0
                    }
                }
                4 -> {
                    val guard = args[0] as TimedGuard
                    // args[1] may be any Number; CheckCoroutine passes the current time in
                    // milliseconds.
                    val time = (args[1] as Number).toLong()
                    val counter = checkCounter
                    val shifted = ((counter xor 0x6d) or (counter and 0x6d)) shl 1
                    val negated = -((counter.inv() and 0x6d) or (counter and 0x6d.inv()))
                    val next = ((shifted and negated) + (negated or shifted)) % 128
                    dispatchCounter = next
                    guard.lastCheckTime = time
                    checkCounter = (((next or 0x55) shl 1) - (next xor 0x55)) % 128
                }
                5 -> {
                    val guard = args[0] as TimedGuard
                    val next = dispatchCounter + 35
                    checkCounter = next % 128
                    val parity = next % 2
                    val now = System.currentTimeMillis()
                    // With dispatchCounter at 86, next is 121 and parity is 1, so the plain
                    // elapsed-time test is used; for example, lastCheckTime 1000 and now 3500 give
                    // 2500 > 2000, so the result is true.
                    if (if (parity == 0) now % guard.lastCheckTime > 2000L else now - guard.lastCheckTime > 2000L) {
                        checkCounter = (dispatchCounter + 81) % 128
                        result = true
                    } else {
                        val counter = checkCounter
                        val step = (((counter xor 3) or (counter and 3)) shl 1) -
                                (-((counter.inv() and 3) or (counter and 3.inv()))).inv() - 1
                        dispatchCounter = step % 128
                        if (step % 2 != 0) {
                            71 / 0
                        }
                        result = false
                    }
                }
                6 -> {
                    val guard = args[0] as TimedGuard
                    GlobalScope.launch {
                        ProcessKillCoroutine(guard).runCheck(this)
                    }
                    val counter = checkCounter
                    val low = counter and 1
                    val high = (counter or 1) and low.inv()
                    val doubled = -(-(low shl 1))
                    dispatchCounter = ((high xor doubled) + ((high and doubled) shl 1)) % 128
                }
                7 -> {
                    val forwarded = arrayOfNulls<Any>(1)
                    forwarded[0] = args[0] as TimedGuard
                    val guard = forwarded[0] as TimedGuard
                    val counter = dispatchCounter
                    val shifted = ((counter xor 0x15) or (counter and 0x15)) shl 1
                    val negated = -((counter.inv() and 0x15) or (counter and 0x15.inv()))
                    checkCounter = ((shifted xor negated) + ((negated and shifted) shl 1)) % 128
                    // 122309263 + -122309258 = 5, so this runs the time test on the same guard and
                    // returns its Boolean.
                    result = killProcess(forwarded, 122309263, -122309258, System.identityHashCode(guard)) as Boolean
                    val after = checkCounter
                    dispatchCounter = ((after and 0x35) + (after or 0x35)) % 128
                }
                else -> {
                    // Any other sum, such as the 0 that CheckCoroutine sends, returns the guard's
                    // context; args[0] must be a TimedGuard or the cast fails.
                    val guard = args[0] as TimedGuard
                    val counter = checkCounter
                    val masked = counter and 0x25
                    val shifted = ((counter xor 0x25) or masked) shl 1
                    val negated = -(masked.inv() and (counter or 0x25))
                    dispatchCounter = ((shifted xor negated) + ((shifted and negated) shl 1)) % 128
                    result = guard.context
                    dispatchCounter = MathUtil.moduloDifference(
                        ((counter xor 0x61) or (counter and 0x61)) shl 1,
                        (-((counter.inv() and 0x61) or (counter and 0x61.inv()))).inv(),
                        1,
                        128
                    )
                }
            }
            return result
        }
    }

    /**
     * Milliseconds of the last timed check; it stays 0 until operation 4 first sets it.
     */
    var lastCheckTime = 0L

    /**
     * Requests operation 3, which launches a CheckCoroutine; the identity-hash seed does not
     * affect which operation runs.
     */
    fun startGuard() {
        killProcess(arrayOf(this), -901456472, 901456475, System.identityHashCode(this))
    }
}
