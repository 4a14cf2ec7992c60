package composeui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

import inspection.InspectorDefaults
import modifier.ModifierChain
import modifier.ModifierFactory

internal object ScrollStateHelpers {
  @Composable
  fun rememberScrollState(): ScrollPosition {
    // rememberSaveable with SAVER keeps the position across configuration changes and process
    // death; it starts at 0.
    return rememberSaveable(saver = ScrollPosition.SAVER) { ScrollPosition(0) }
  }

  fun applyScrollState(modifier: ModifierChain, state: ScrollPosition): ModifierChain {
    return ModifierFactory.compose(modifier, InspectorDefaults.NONE, androidx.compose.foundation.f_2(state))
  }
}
