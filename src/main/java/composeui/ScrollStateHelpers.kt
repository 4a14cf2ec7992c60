/*
 * Wraps Compose scroll handling: rememberScrollState keeps a vertical ScrollState through
 * recomposition and saved-state restore, and applyScrollState attaches it to a modifier.
 */
package composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

internal object ScrollStateHelpers {
  @Composable
  fun rememberScrollState(): ScrollState {
    // ScrollState.Saver persists the offset, and a new state starts at 0.
    return rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }
  }

  fun applyScrollState(modifier: Modifier, state: ScrollState): Modifier {
    return modifier.verticalScroll(state)
  }
}
