/*
 * Writes each string it receives into the given MutableState, replacing the previous value.
 */
package app.profile2

import androidx.compose.runtime.MutableState

class TextStateSetter(val state: MutableState<String>) : Function1<String, Unit> {
  override fun invoke(text: String) {
    state.value = text
  }
}
