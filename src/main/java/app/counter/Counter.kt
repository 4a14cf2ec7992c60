package app.counter

import app.state.CounterCallback
import app.ui.OnCreateLogSupplier

class Counter : CounterCallback {
    private var count = 0
    private val events = oi.b_2.a(OnCreateLogSupplier(1))

    override fun getCount() = count

    /**
     * The new value is logged before it is stored.
     */
    override fun setCount(count: Int) {
        events.b(CounterValueLogger(count, 0))
        this.count = count
    }

    /**
     * Reset logs its own event and sets the count to zero.
     */
    override fun reset() {
        events.b(ResetCounterLogger(0))
        this.count = 0
    }
}
