/*
 * Accepts a string and ignores it, as a no-op (String) -> Unit.
 */
package app.profile2

class NoopStringCallback() : Function1<String, Unit> {
  override fun invoke(text: String) {}
}
