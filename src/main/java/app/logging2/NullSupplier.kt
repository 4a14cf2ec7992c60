/*
 * A shared no-argument function object that always returns null.
 */
package app.logging2

object NullSupplier : () -> Any? {
    /**
     * The return type is inferred as Nothing?, which satisfies the Any? signature.
     */
    override fun invoke() = null
}
