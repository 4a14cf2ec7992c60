/*
 * Holds a RemoteServiceClient built from an AnalyticsClient and offers a static dispatch selector.
 * Depending on an arithmetic test of its integer keys, dispatch either builds the registration
 * flow or returns the repository's service. Each branch updates the companion counters, which are
 * kept modulo 128.
 */
package app.login

import analytics.client.AnalyticsClient
import app.network.RemoteServiceClient
import com.assaabloy.lorvotor.api.analytics.device.IntMath

class RegistrationRepository(analytics: AnalyticsClient) {
    /**
     * Exposed as a plain field so that dispatch and Java callers read it without an accessor.
     */
    @JvmField
    val service = RemoteServiceClient(analytics)

    companion object {
        private var stateCounter = 0
        private var flowCounter = 1

        // Selects by the given keys between building the registration flow and returning the service.
        @JvmStatic
        fun dispatch(os: Array<Any?>, i: Int, i1: Int, i2: Int): Any? {
            // os[0] must be a RegistrationRepository in both branches, and the flow branch also
            // needs a String request id at os[1].
            val notI1 = i1.inv()
            val notI = i.inv()
            val result: Any?
            if ((notI or i2.inv() or i1).inv() * 501 +
                    ((notI1 or notI).inv() * 1002 + (((notI1 or i).inv() or (notI or i1 or i2).inv()) * 501 + (i1 * -500 + i * -500))) != 1) {
                val repository = os[0] as RegistrationRepository
                val requestId = os[1] as String
                result = RegistrationFlow.collect(repository, requestId)
                val next = flowCounter + 35
                stateCounter = next % 128
                if (next % 2 != 0) {
                    val trap = 30 / 0
                }
            } else {
                val repository = os[0] as RegistrationRepository
                val counter = stateCounter
                val next = IntMath.addSub(counter and 0x68, counter or 0x68, 1, 128)
                flowCounter = next
                result = repository.service
                // (a xor b) + 2·(a and b) equals a + b, so this stores (next + 49) % 128, for
                // example next = 10 gives 59 + 0 = 59.
                stateCounter = ((next xor 0x31) + ((next and 0x31) shl 1)) % 128
            }
            return result
        }
    }
}
