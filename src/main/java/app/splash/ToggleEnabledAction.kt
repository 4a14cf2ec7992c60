/*
 * Sets the enabled state of the title bar's right button to the value fixed at construction.
 */
package app.splash

class ToggleEnabledAction(private val owner: ContentActivity, private val enabled: Boolean) {
    public operator fun invoke() {
        owner.binding.buttonTitleBarRight.setEnabled(this.enabled)
    }
}
