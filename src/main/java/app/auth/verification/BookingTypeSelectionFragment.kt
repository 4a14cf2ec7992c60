/*
 * Shows a bottom sheet with close, one-time and recurring buttons. Each button hands this fragment
 * to a separate listener object, which does the work.
 */
package app.auth.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CoordinatorTwoButtonBinding

class BookingTypeSelectionFragment : GeneratedBottomSheetFragment(0) {
    /**
     * This is set in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CoordinatorTwoButtonBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoordinatorTwoButtonBinding.inflate(inflater, container, false)
        binding.buttonClose.setOnClickListener(MultiClickListener(this, 0))
        binding.buttonOneTime.setOnClickListener(RecurrenceTypeClickListener(this))
        // Type 0 selects the branch that casts back to this class and opens recurring booking
        // creation.
        binding.buttonRecurring.setOnClickListener(BookingOptionClickListener(this, 0))
        return binding.root
    }
}
