/*
 * Re-runs editor field validation with false whenever invoked; argument unused.
 */
package app.event.cancellation

class ClearFieldCallback(
    private val fragment: EventEditorFragment
) : Function1<String, Unit> {

    override fun invoke(group: String) {
        fragment.validateFields(false)
    }

}
