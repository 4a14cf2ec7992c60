/*
 * Adapts the library's LorvoTorCallback to an OrigoLorvoTorCallback by routing both handlers
 * through the static bridgeBridge. On failure, the library exception is wrapped in
 * OrigoLorvoTorException before it is passed on. The callback field must be assigned before either
 * handler runs.
 */
package com.selbevia.origo

import com.assaabloy.mobilekeys.api.LorvoTorCallback
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.selbevia.origo.api.OrigoLorvoTorCallback
import com.selbevia.origo.api.OrigoLorvoTorException

class CallbackBridge : LorvoTorCallback {

    /**
     * lateinit: if a handler fires before this is assigned, bridgeBridge throws
     * UninitializedPropertyAccessException when it reads the field.
     */
    lateinit var callback: OrigoLorvoTorCallback

    constructor() {
        throw NullPointerException()
    }

    constructor(@Suppress("UNUSED_PARAMETER") marker: Int)

    override fun handleLorvoTorTransactionCompleted() {
        val args = arrayOf<Any?>(this)
        // 514115887 + (-514115886) = 1, so bridgeBridge takes the completed branch. The identity
        // argument cancels out of its test.
        bridgeBridge(514115887, -514115886, System.identityHashCode(this), args)
    }

    override fun handleLorvoTorTransactionFailed(e: LorvoTorException) {
        val args = arrayOf<Any?>(this, e)
        // -751810086 + 751810086 = 0, not 1, so this selects the failed branch, which reads
        // args[1] as the exception.
        bridgeBridge(-751810086, 751810086, System.identityHashCode(this), args)
    }

    companion object {

        // The expression equals selector + complement: 1 completes, anything else fails.
        @JvmStatic
        fun bridgeBridge(selector: Int, complement: Int, identity: Int, args: Array<Any?>) {
            val notComplement = complement.inv()
            val notIdentity = identity.inv()
            val notSelector = selector.inv()
            val neither = (selector or complement).inv()
            if (neither * 370 +
                (((identity or notComplement).inv() or (notSelector or notIdentity).inv() or neither) * -370 +
                    (((notComplement or notIdentity).inv() or (notSelector or identity).inv()) * -370 +
                        (complement * 371 + selector * 371))) != 1
            ) {
                val bridge = args[0] as CallbackBridge
                val e = args[1] as LorvoTorException
                bridge.callback.handleLorvoTorTransactionFailed(OrigoLorvoTorException(e))
            } else {
                (args[0] as CallbackBridge).callback.handleLorvoTorTransactionCompleted()
            }
        }
    }
}
