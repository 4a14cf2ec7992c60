/*
 * Re-runs editor field validation with false, ignoring the received text.
 */
package app.event.cancellation

class ClearErrorCallback(
    private val fragment: EventEditorFragment
) : Function1<String, Unit> {

    override fun invoke(input: String) {
        fragment.validateFields(false)
    }

}
