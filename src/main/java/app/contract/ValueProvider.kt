/*
 * Declares a read-only label paired with an untyped, possibly null payload.
 */
package app.contract

interface ValueProvider {

    val label: String

    val payload: Any?
}
