/*
 * Holds a repository built from the analytics client and exposes one static entry point. Depending
 * on an integer key pair, that entry point either returns the repository or starts loginFlow. Each
 * call also advances two counters in the companion object.
 */
package app.login

import analytics.client.AnalyticsClient
import app.network.RemoteServiceClient

class LoginClient(appClient: AnalyticsClient) {
    val repository = RemoteServiceClient(appClient)

    companion object {
        @JvmStatic
        var stateB = 0
        @JvmStatic
        var stateA = 1

        /**
         * Selects the operation from the key pair [index] and [stateNoti]: either returns the
         * [repository] of arr[0] or starts [loginFlow] with arr[0], arr[1] and arr[2].
         */
        @JvmStatic
        fun dispatch(
            arr: Array<Any?>,
            index: Int,
            stateNoti: Int,
            stateT: Int,
        ): Any? {
            // The branch test below reduces to index + stateNoti, and stateT cancels out. A sum of
            // exactly 1 selects the repository branch; loginFlow passes 1377246353 and -1377246352
            // for this. Any other sum starts loginFlow.
            val notKey = stateNoti.inv()
            val neither = (stateT or stateNoti).inv()
            val result: Any?
            if ((((index.inv() or notKey).inv() or neither) * 196 +
                        ((stateNoti or index) * 392 +
                                ((((notKey or index).inv()) or neither) * -196 +
                                        (stateNoti * -195 + index * -391)))) != 1
            ) {
                // arr must hold a LoginClient, then two Strings; a shorter array or other types
                // make the indexing or casts throw.
                val c = arr[0] as LoginClient
                val username = arr[1] as String
                val password = arr[2] as String
                result = loginFlow(c, username, password)
                val a = stateA
                // mixed plus twice the carry equals stateA + 0x5B, so stateB becomes (stateA + 91)
                // % 128; with stateA 1 that is 92.
                val mixed = a and 0x5B.inv() or (a.inv() and 0x5B)
                val carry = (a and 0x5B) shl 1
                stateB = ((mixed xor carry) + ((carry and mixed) shl 1)) % 128
            } else {
                val c = arr[0] as LoginClient
                val b = stateB
                val mixed = b and 0x1F.inv() or (b.inv() and 0x1F)
                val carry = (b and 0x1F) shl 1
                val sum = (mixed xor carry) + ((mixed and carry) shl 1)
                stateA = sum % 128
                val parity = sum % 2
                result = c.repository
                if (parity == 0) {
                    val unreachable = 25 / 0
                }
                stateA = (b + 43) % 128
            }
            return result
        }
    }
}
