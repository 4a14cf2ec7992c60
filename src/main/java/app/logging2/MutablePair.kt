/*
 * Two-value holder whose fields can be reassigned; serializing it works only if both values are
 * serializable.
 */
package app.logging2

import java.io.Serializable

data class MutablePair<F, S>(var first: F, var second: S) : Serializable
