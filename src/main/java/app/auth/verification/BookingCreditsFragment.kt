/*
 * Shows the remaining booking credits in a full-height bottom sheet. In onCreate, the fragment
 * reads a RemainingBookingCredits parcel from its arguments, or falls back to
 * RemainingBookingCredits.NOT_AVAILABLE. onCreateView inflates the layout, checks that five
 * required views exist and stores four of them in binding. onViewCreated then wires the close
 * button and fills the list from credits.quotaLimits. onCreateDialog attaches a
 * BottomSheetShowListener, which reads binding when the dialog shows, so binding must be set
 * before then.
 */
package app.auth.verification

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BookingCreditAdapter
import app.databinding.ButtonListBinding
import app.log.BundleCompat
import app.ui.StateLogMessage
import com.google.android.material.button.MaterialButton
import com.jalletia.one.R
import com.jalletia.one.facility.model.RemainingBookingCredits
import mu.KLogger
import mu.KotlinLogging

class BookingCreditsFragment : BaseHiltBottomSheet(0) {
   /**
    * Set only in onCreateView once every required view is found; onViewCreated and
    * BottomSheetShowListener dereference it with !!, so both depend on that lookup having
    * succeeded.
    */
   var binding: ButtonListBinding? = null
    /**
     * Always assigned in onCreate, which runs before onViewCreated reads its quotaLimits.
     */
    lateinit var credits: RemainingBookingCredits

       private val actionBus: KLogger =
        KotlinLogging.logger {}

 override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No arguments at all, or no parcel under ARG_CREDITS, both give NOT_AVAILABLE, so credits
        // is initialised on every path.
        credits = arguments?.let {
            BundleCompat.getParcelableCompat(
                it,
                ARG_CREDITS,
                RemainingBookingCredits::class.java
            )
        } ?: RemainingBookingCredits.NOT_AVAILABLE
        actionBus.debug(StateLogMessage(this, 1))
    }
     override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // The listener reads this fragment's binding when the sheet appears, to size and lock it.
        val listener = BottomSheetShowListener(this)
        d.setOnShowListener(listener)
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.booking_credits_fragment, container, false)

        // id is reassigned before each lookup, so if one fails the throw below names that view;
        // for example, a missing list leaves id at R.id.recyclerViewCredits.
        var id = R.id.buttonClose
        val buttonClose: MaterialButton? = view.findViewById(id)
        if (buttonClose != null) {
            id = R.id.fragmentContent
            val fragmentContent: ConstraintLayout? = view.findViewById(id)
            if (fragmentContent != null) {
                id = R.id.recyclerViewCredits
                val recyclerViewCredits = view.findViewById<RecyclerView>(id)

                if (recyclerViewCredits != null) {
                    id = R.id.textViewHeader
                    val textViewHeader = view.findViewById<TextView>(id)
                    if (textViewHeader != null) {
                        id = R.id.textViewInfo
                        val textViewInfo = view.findViewById<TextView>(id)
                        if (textViewInfo != null) {
                            // The header and info text views are only checked for presence and are
                            // not stored. The root is cast to CoordinatorLayout, so the layout's
                            // root must be one.
                            binding = ButtonListBinding(
                                view as CoordinatorLayout,
                                buttonClose,
                                fragmentContent,
                                recyclerViewCredits
                            )
                            return view
                        }
                    }
                }

            }
        }
        // Reached only when a lookup returned null, and id still holds that first missing view's
        // ID.
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button dismisses the sheet through SheetDismissListener.
        binding!!.actionButton.setOnClickListener(SheetDismissListener(this))

        val recyclerView = binding!!.recyclerView
        val context = recyclerView.context
        // A LinearLayoutManager with default arguments lays the credit rows out vertically.
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val q = credits.quotaLimits
        recyclerView.adapter = BookingCreditAdapter(q)
        // With nested scrolling off, the list does not dispatch nested scroll events to the
        // enclosing CoordinatorLayout.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
    }


    companion object {
        /**
         * Bundle key under which onCreate looks for the RemainingBookingCredits parcel.
         */
        private const val ARG_CREDITS = "ARG_CREDITS"
    }
}
