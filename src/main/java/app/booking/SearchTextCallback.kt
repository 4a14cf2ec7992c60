/*
 * Revalidates the booking form on every text change, without any error-flag arguments.
 */
package app.booking

class SearchTextCallback(
    private val fragment: BookingCreationFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.validateForm()
    }
}
