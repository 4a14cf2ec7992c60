package app.event.cancellation

/**
 * Revalidates the editor form when a string result arrives.
 */
class StringResultHandler(private val fragment: EventEditorFragment) : (String) -> Unit {
    /**
     * The message text is ignored; any result only triggers revalidation.
     */
    override fun invoke(msg: String) {
        fragment.validateFields(false)
    }
}
