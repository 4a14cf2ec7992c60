/*
 * Takes any string and does nothing with it, as an empty handler.
 */
package app.profile2

class NoopStringHandler() : Function1<String, Unit> {
  override fun invoke(text: String) {}
}
