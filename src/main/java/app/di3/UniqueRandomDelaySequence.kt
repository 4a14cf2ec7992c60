/*
 * Produces an endless lazy sequence of random delays from 15 to 120 without repeating a value,
 * logging each one before yielding it.
 */
package app.di3

import com.jalletia.one.JalletiaApp
import kotlin.random.Random

class UniqueRandomDelaySequence(val app: JalletiaApp) {

    // Yields each random delay in 15..120 only once.
    fun generate(): Sequence<Long> = sequence {
        val values = mutableSetOf<Long>()
        while (true) {
            val newValue = (15L..120L).random(Random(System.currentTimeMillis()))
            // add returns false for a value already seen, so duplicates are drawn again.
            if (values.add(newValue)) {
                app.appTasks.debug(DelayLogSupplier(newValue, 0))
                yield(newValue)
            }
        }
    }
}
