/*
 * Three-value holder whose fields can be reassigned; serializing it works only if all three values
 * are serializable.
 */
package app.logging2

import java.io.Serializable

data class MutableTriple<F, S, T>(var first: F, var second: S, var third: T) : Serializable
