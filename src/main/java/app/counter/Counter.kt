/*
 * Holds an in-memory integer counter for CounterCallback, writing a debug log entry before each
 * set or reset changes the value.
 */
package app.counter

import mu.KotlinLogging
import app.state.CounterCallback

class Counter : CounterCallback {
    private var count = 0
    private val events = KotlinLogging.logger {}

    override fun getCount() = count

    override fun setCount(count: Int) {
        events.debug(CounterValueLogger(count, 0))
        this.count = count
    }

    override fun reset() {
        events.debug(ResetCounterLogger(0))
        this.count = 0
    }
}
