/*
 * A bottom sheet offering a pair of choices plus a close button. Each button gets a listener that
 * holds this fragment, so the listener can dismiss the sheet or act on its behalf.
 */
package app.auth.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CoordinatorButtonPairBinding
import app.lambdas.DialogClickListener

class EventTypeSelectionFragment : GeneratedBottomSheetFragment(1) {
    var binding: CoordinatorButtonPairBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoordinatorButtonPairBinding.inflate(inflater, container, false).also {
            it.buttonClose.setOnClickListener(CancelClickListener(this))
            it.buttonOneTime.setOnClickListener(DialogClickListener(this, 1))
            // This listener dismisses this sheet before it opens the event editor, so the editor
            // never appears above this sheet.
            it.buttonRecurring.setOnClickListener(CreateEventClickListener(this))
        }
        return binding!!.root
    }
}
