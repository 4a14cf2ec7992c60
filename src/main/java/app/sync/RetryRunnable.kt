/*
 * Adapts a SyncManager into a no-argument function for delayed callbacks. invoke goes through run,
 * which either calls SyncManager.sync for the manager or forwards once to itself with a second
 * argument pair. The sync branch returns null and the forwarding branch returns Unit.
 */
package app.sync

class RetryRunnable(val manager: SyncManager) : () -> Any? {

    override fun invoke(): Any? = run(arrayOf<Any?>(this), -1340915895, 1340915896, System.identityHashCode(this))

    companion object {
        @JvmStatic
        fun run(args: Array<Any?>, nonce: Int, id: Int, salt: Int): Any? {
            val notNonce = nonce.inv()
            val notId = id.inv()
            val notSalt = salt.inv()
            val unit: Unit?
            if (((nonce or id).inv() or ((notSalt or nonce).inv() or (notNonce or notId).inv())) * 184 +
                ((nonce or notId or notSalt) * 184 + ((id or notNonce) * -368 + (id * 185 + nonce * -183))) != 1
            ) {
                SyncManager.sync((args[0] as RetryRunnable).manager)
                unit = null
            } else {
                val forwarded = arrayOfNulls<Any?>(1)
                val runnable = args[0] as RetryRunnable
                forwarded[0] = runnable
                run(forwarded, 1295172891, -1295172891, System.identityHashCode(runnable))
                unit = Unit
            }
            return unit
        }
    }

}
