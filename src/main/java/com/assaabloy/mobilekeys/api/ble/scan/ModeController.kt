package com.assaabloy.mobilekeys.api.ble.scan

import java.util.concurrent.Semaphore

class ModeController {

    internal class Acquire(
        private val semaphore: Semaphore,
        private val permits: Int,
        private val owner: ModeController,
        private val action: () -> Unit
    ) : () -> Unit {

        override fun invoke() {
            semaphore.acquire(permits)
            owner.keyRepository.dispatch(DispatchTask(action))
        }

        companion object {

            fun runBlock(function0: () -> Unit) {
                run(function0)
            }

            private fun run(function0: () -> Unit) {
                function0.invoke()
            }
        }
    }

    internal class Release(private val semaphore: Semaphore) : () -> Unit {

        override fun invoke() {
            semaphore.release()
        }

    }
}
