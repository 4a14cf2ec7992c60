/*
 * Extends InteractiveNodeBase with updateParams, which applies new parameters to an existing node
 * in place. Each changed value is stored, and changes to enabled, label or shape refresh the
 * owner. Enabling or disabling delegates or undelegates the indication and interaction child
 * nodes. Source, confirm-event and hovered changes only mark the indication helper for recreation,
 * which then happens once at the end.
 */
package composeui

import interaction.InteractionHub
import node.NodeUtils
import shapes.NodeShape

internal open class TextFieldModifierNode(
  interactionSource: InteractionHub?,
  confirmEvent: ConfirmEvent?,
  enabled: Boolean,
  label: String?,
  shape: NodeShape?,
  onClick: Function0<Unit>,
) : InteractiveNodeBase(interactionSource, confirmEvent, enabled, label, shape, onClick) {
  fun updateParams(
    interactionSource: InteractionHub?,
    confirmEvent: ConfirmEvent?,
    enabled: Boolean,
    label: String?,
    shape: NodeShape?,
    onClick: Function0<Unit>,
  ) {
    // This collects every reason found below to rebuild the indication helper, so
    // recreateIndication runs at most once per call.
    var resetIndicationNode = false
    if (this.interactionSource != interactionSource) {
      // detachSource runs while the old source is still stored, before the new one replaces it.
      detachSource()
      this.interactionSource = interactionSource
      this.pendingInteractionSource = this.interactionSource
      resetIndicationNode = true
    }
    if (this.confirmEvent != confirmEvent) {
      this.confirmEvent = confirmEvent
      resetIndicationNode = true
    }
    val indicationNode = this.initializer
    val interactionNode = this.activity
    if (this.enabled != enabled) {
      if (enabled) {
        delegate(indicationNode)
        delegate(interactionNode)
      } else {
        undelegate(indicationNode)
        undelegate(interactionNode)
        detachSource()
      }
      // The refresh comes before enabled is assigned.
      NodeUtils.ownerOf(this).refresh()
      this.enabled = enabled
    }
    if (this.label != label) {
      this.label = label
      NodeUtils.ownerOf(this).refresh()
    }
    if (this.shape != shape) {
      this.shape = shape
      NodeUtils.ownerOf(this).refresh()
    }
    this.onClick = onClick
    // This is true only when there is no source but there is a confirm event, for example a null
    // source with confirmEvent set.
    val hoveredInteraction = this.interactionSource == null &&
      this.confirmEvent != null
    if (this.hovered != hoveredInteraction) {
      this.hovered = hoveredInteraction
      // No longer deferred and not created yet: create it now.
      if (!hoveredInteraction && this.pendingHelper == null) {
        resetIndicationNode = true
      }
    }
    if (resetIndicationNode) {
      val helper = this.pendingHelper
      // Recreate when an old helper exists or when hovered is false. If hovered is true and there
      // is no helper, creation stays deferred.
      if (helper != null || !this.hovered) {
        if (helper != null) {
          undelegate(helper)
        }
        this.pendingHelper = null
        recreateIndication()
      }
    }
    // This binds on every call, even when nothing changed, and the pending source may be null.
    interactionNode.bindSource(this.pendingInteractionSource)
  }
}
