/*
 * Returns the MobileAccessFragment given to the constructor, the same instance on every call.
 */
package app.mobileaccess.ui

// Provider for receiver
class ReceiverProvider(private val fragment: MobileAccessFragment) :
    () -> MobileAccessFragment {
    override operator fun invoke(): MobileAccessFragment {
        return fragment
    }
}
