/*
 * Receives a string and discards it; this listener has no effect.
 */
package app.profile2

class NoopStringListener() : Function1<String, Unit> {
  override fun invoke(text: String) {}
}
