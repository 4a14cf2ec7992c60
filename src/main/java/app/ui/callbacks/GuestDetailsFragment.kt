/*
 * Shows one guest's invitation details taken from the fragment arguments and, for upcoming events
 * only, offers a removal button whose click goes to RemoveGuestClickListener. The view binding is
 * created in onCreateView and filled in onViewCreated from the parcelled InvitationDetails, the
 * event id and the event type. The title bar gets a back label whose click forwards to the
 * activity's back dispatcher, and all bar setup is skipped when the host is not a MainActivity.
 */
package app.ui.callbacks

import mu.KotlinLogging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.GuestDetailsBinding
import app.di3.StringIds
import app.log.BundleCompat
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.model.InvitationDetails
import com.jalletia.one.event.viewmodel.EventViewModel
import com.jalletia.one.view.activity.MainActivity

class GuestDetailsFragment : BaseHiltFragmentB() {
    init {
        // Logger is created but not kept
        KotlinLogging.logger {}
    }

    val authViewModel: AuthViewModel by viewModels<AuthViewModel>()
    val eventViewModel: EventViewModel by viewModels<EventViewModel>()
    private var binding: GuestDetailsBinding? = null

    /**
     * Narrows the host to MainActivity; any other host gives null, so both bar hooks do nothing.
     */
    override fun contentActivity(): MainActivity? {
        val act = activity
        return if (act is MainActivity) act else null
    }

    override fun onConfigureBottomBar() {
        contentActivity()?.observeConfig()
    }

    override fun onConfigureTitleBar() {
        val act = contentActivity()
        if (act != null) {
            act.showTitleBar()
            act.setTitleText(act.getString(StringIds.guest_details))
            act.setLeftIcon(null)
            act.setTextAsync(act.getString(StringIds.back))
            act.setLeftClickListener { act.onBackPressedDispatcher.onBackPressed() }
            act.setDrawableAsync(null)
            act.setTextSync(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = GuestDetailsBinding.inflate(inflater, container, false)
        // The binding is non-null from here on; onViewCreated dereferences it with !!, which
        // depends on onCreateView having run first.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing guest parcel leave the layout unfilled instead of
        // failing.
        val args: Bundle = arguments ?: return
        val invitationDetails: InvitationDetails = BundleCompat.getParcelableCompat(
            args,
            "ARG_GUEST_DETAILS",
            InvitationDetails::class.java
        ) ?: return
        binding!!.run {
            textViewFullName.text = invitationDetails.fullName
            val mobileNumber = invitationDetails.mobileNumber
            // A null or empty number hides both the label and the value, but a blank string such
            // as " " is still shown.
            if (mobileNumber.isNullOrEmpty()) {
                textViewMobileNumberLabel.visibility = View.GONE
                textViewMobileNumber.visibility = View.GONE
            } else {
                textViewMobileNumber.text = invitationDetails.mobileNumber
            }
            val emailAddress = invitationDetails.emailAddress
            // Unlike the number and vehicle rows, the email row always stays visible: a null or
            // blank value such as "  " is shown as "-".
            textViewEmail.text = if (emailAddress.isNullOrBlank()) "-" else emailAddress
            val vehicleNumber = invitationDetails.vehicleNumber
            if (vehicleNumber.isNullOrEmpty()) {
                textViewVehicleNumberLabel.visibility = View.GONE
                textViewVehicleNumber.visibility = View.GONE
            } else {
                textViewVehicleNumber.text = invitationDetails.vehicleNumber
            }
            // Bundle.getLong returns 0 for an absent key, so -1 is used only when arguments is
            // null here.
            val eventId = arguments?.getLong("ARG_EVENT_ID") ?: -1L
            // A missing or unreadable event type falls back to PAST, which hides the removal
            // button.
            val eventType: EventType = arguments?.let {
                BundleCompat.getSerializableCompat(
                    it,
                    "ARG_EVENT_TYPE",
                    EventType::class.java
                )
            } ?: EventType.PAST
            // Only UPCOMING attaches the click listener and shows the button; every other type
            // hides it without setting a listener.
            buttonCancelRemoveGuest.visibility = if (eventType == EventType.UPCOMING) {
                buttonCancelRemoveGuest.setOnClickListener(
                    RemoveGuestClickListener(
                        this@GuestDetailsFragment,
                        eventId,
                        invitationDetails
                    )
                )
                View.VISIBLE
            } else
                View.GONE
        }
    }
}
