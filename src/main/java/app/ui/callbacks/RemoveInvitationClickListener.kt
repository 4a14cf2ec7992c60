/*
 * Dialog click handler that asks the guest-details fragment's event view model to remove one
 * invitation from an event, using the USERS path and the token expiry from the fragment's auth
 * repository. Any button other than the positive one is ignored.
 */
package app.ui.callbacks

import android.content.DialogInterface
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.model.InvitationDetails

class RemoveInvitationClickListener(
    val fragment: GuestDetailsFragment,
    val eventId: Long,
    val invitation: InvitationDetails
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                val invitationId = invitation.invitationId
                val result = fragment.eventViewModel.removeGuest(
                    EventApiService.EventPath.USERS,
                    fragment.authViewModel.repository.getTokenExpiry(),
                    eventId,
                    invitationId
                )
                // Only observe while a view lifecycle owner exists
                fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                    result.observe(owner) {
                    }
                }
            }

            else -> {}
        }
    }
}
