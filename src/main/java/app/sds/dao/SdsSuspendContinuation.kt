/*
 * SdsSuspendContinuation keeps a suspended SecureSdsStore.collectEntities call alive across
 * suspension. The L$ and I$ fields hold saved locals, label holds the resume point, and result
 * holds the value delivered on resume. invokeSuspend stores that value, sets the high bit of
 * label, and re-enters collectEntities with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sds.dao

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import org.json.JSONException

internal class SdsSuspendContinuation(
    @JvmField val owner: SecureSdsStore,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var `L$0`: List<*>? = null

    @JvmField
    var `L$1`: Ref.ObjectRef<*>? = null

    @JvmField
    var `L$2`: List<*>? = null

    @JvmField
    var `L$3`: SecureSdsStore? = null

    @JvmField
    var `L$4`: Iterator<*>? = null

    @JvmField
    var `I$0`: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @Throws(JSONException::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        System.identityHashCode(this)
        val seed = stepSeed
        // (s or 0x2e) * 2 - (s xor 0x2e) - 1 equals s + 45, so a seed of 1 gives 46.
        val i = ((seed or 0x2e) shl 1) - (seed xor 0x2e) - 1
        stepCount = i % 128
        val parity = i % 2
        this.result = result.value
        val i2 = this.label
        val outcome: Any?
        if (parity != 0) {
            // Both branches leave label as i2 or Int.MIN_VALUE: a label of 2 becomes 0x80000002,
            // and an already-set bit stays set.
            this.label = i2 and Int.MIN_VALUE or (i2 xor Int.MIN_VALUE)
            outcome = owner.collectEntities(1, this)
        } else {
            val high = i2 and Int.MIN_VALUE
            val flipped = (i2 or Int.MIN_VALUE) and high.inv()
            this.label = flipped and high or (flipped xor high)
            outcome = owner.collectEntities(0, this)
        }
        val i3 = stepCount + 37
        stepSeed = i3 % 128
        if (i3 % 2 == 0) {
            32 / 0
        }
        return outcome
    }

    companion object {
        // Opaque counters updated on every resume.
        @JvmField
        var stepCount: Int = 0

        @JvmField
        var stepSeed: Int = 1
    }
}
