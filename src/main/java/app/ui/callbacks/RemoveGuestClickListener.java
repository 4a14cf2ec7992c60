/*
 * On click, asks the user to confirm removal of one guest. It shows an alert dialog whose texts
 * come from string resources and whose positive action is a removal listener carrying the same
 * fragment, invitation id and guest.
 */
package app.ui.callbacks;

import android.view.View;

import com.jalletia.one.event.model.InvitationDetails;

import app.dialog.AlertDialogFragment;
import app.di3.ColorResources;
import app.di3.StringIds;

public final class RemoveGuestClickListener implements View.OnClickListener {

    public final GuestDetailsFragment fragment;
    /**
     * Not used here; it is passed unchanged to the removal listener.
     */
    public final long invitationId;
    public final InvitationDetails guest;

    public RemoveGuestClickListener(GuestDetailsFragment guestDetailsFragment, long invitationId, InvitationDetails invitationDetails) {
        this.fragment = guestDetailsFragment;
        this.invitationId = invitationId;
        this.guest = invitationDetails;
    }

    @Override
    public final void onClick(View view) {
        int remove_guest_title = StringIds.remove_guest_title;
        GuestDetailsFragment fragment = this.fragment;
        String title = fragment.getString(remove_guest_title);
        int remove_guest_message = StringIds.remove_guest_message;
        Object[] formatArgs = new Object[1];
        InvitationDetails guest = this.guest;
        formatArgs[0] = guest.getFullName();
        // The guest's full name fills the one placeholder of the message string.
        String message = fragment.getString(remove_guest_message, formatArgs);
        int remove_guest_positive_button = StringIds.remove_guest_positive_button;
        String positiveButton = fragment.getString(remove_guest_positive_button);
        int remove_guest_negative_button = StringIds.remove_guest_negative_button;
        String negativeButton = fragment.getString(remove_guest_negative_button);
        // A colour resource passed to the dialog factory along with the four texts.
        int system_error = ColorResources.system_error;
        // A new removal listener is created on each click, so each dialog acts on the guest
        // captured when this listener was built.
        RemoveInvitationClickListener removeInvitationClickListener = new RemoveInvitationClickListener(fragment, this.invitationId, guest);
        // Outside taps cancel, as with the dialog's default.
        AlertDialogFragment dialog = AlertDialogFragment.Factory.createWithOptions(title, message, positiveButton, negativeButton, system_error, 0, true, removeInvitationClickListener);
        String tag = "GuestDetailsFragment.confirmRemove";
        // The dialog is shown through the child fragment manager, which ties it to this fragment's
        // lifecycle; the tag names it within that manager.
        dialog.show(fragment.getChildFragmentManager(), tag);
    }
}
