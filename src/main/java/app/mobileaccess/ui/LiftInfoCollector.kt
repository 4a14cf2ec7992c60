/*
 * Turns lift updates into an assigned-lift dialog, while error results are only logged. A success
 * result is dropped when it is too old, has no lift, or repeats the transaction id stored in
 * shared preferences. The dialog is shown and looked up under one tag, so a later update can find
 * it, compare its lift with lastRequestId, and replace it.
 */
package app.mobileaccess.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.functions.SheetDismissClickListener
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import com.jalletia.one.config.model.RtdbLiftInfo
import app.auth.jobs.LiftInfoLogMessage
import app.databinding.LiftDialogBinding
import app.dialog.AlertDialogFragment
import app.lambdas.AuthErrorStringMessage
import app.lambdas.TypedValueMessage
import app.service.functions.DispatchLambdaA
import app.service.functions.LogStringLambda
import app.splash.LogMessageFunction

// Collects lift info
class LiftInfoCollector(private val fragment: MobileAccessFragment) {
    suspend fun emit(liftInfo: RtdbLiftInfo) {
        fragment.eventChannel.debug(TypedValueMessage(liftInfo, 2))
        when (liftInfo) {
            is RtdbLiftInfo.Success -> {
                val eventChannel = fragment.eventChannel
                val previousTransactionId = fragment.sharedPreferences
                    .getString("KEY_LAST_LIFT_TRANSACTION_ID", null)

                val transactionId = liftInfo.transactionId
                
                eventChannel.debug(DispatchLambdaA(previousTransactionId, 1))
                eventChannel.debug(LogStringLambda(transactionId, 1))

                val lift= liftInfo.liftCar
                // A missing timestamp counts as 0, so the age becomes lastResumeTime divided by
                // 1000.
                val rtdbTimestamp = liftInfo.timestamp ?: 0L
                val currentTimestamp = fragment.lastResumeTime

                // This is the age, truncated to whole units of 1000. A timestamp later than
                // lastResumeTime gives 0. For example, resume 1 000 000 and timestamp 940 500 give
                // 59, so the update passes; timestamp 930 000 gives 70, so it is dropped.
                val diffSeconds = if (rtdbTimestamp > currentTimestamp) 0L else {
                    (currentTimestamp - rtdbTimestamp) / 1000
                }

                eventChannel.debug(AuthErrorStringMessage(fragment, 1))
                eventChannel.debug(LiftRtdbTimestampLog(rtdbTimestamp))
                eventChannel.debug(LiftRtdbDiffLog(diffSeconds))

                // A difference of 60 999 truncates to 60 and still passes. A null previous id
                // never equals the non-null transaction id.
                if (diffSeconds > 60 || lift == null || previousTransactionId == transactionId) {
                    return
                }

                
                val existingDialog = fragment.childFragmentManager
                    .findFragmentByTag("AccessFragment.showAssignedLift") as? DialogFragment

                // If a visible dialog already shows this same lift, the method returns before the
                // transaction id is stored. If the lift differs, the old dialog is dismissed and
                // replaced.
                if (existingDialog?.dialog?.isShowing == true) {
                    if (fragment.lastRequestId == lift) {
                        return
                    }
                    eventChannel.debug(LogMessageFunction(1))
                    existingDialog.dialog?.dismiss()
                }

                // The lift and the transaction id are recorded before the dialog is shown, so the
                // next update is compared against this one.
                fragment.lastRequestId = lift

                fragment.sharedPreferences.edit {
                    putString("KEY_LAST_LIFT_TRANSACTION_ID", transactionId)
                }

                val binding = LiftDialogBinding.inflate(
                    LayoutInflater.from(fragment.requireContext()),
                    null,
                    false
                )

                // The cast throws if the inflated root is not a ViewGroup.
                val dialog = AlertDialogFragment.Factory.createWithContent(binding.root as ViewGroup)

                binding.buttonClose.setOnClickListener(SheetDismissClickListener(dialog))
                binding.textViewLift.text = lift
                // This must be the same tag that the lookup above uses, or an open dialog would
                // never be found and replaced.
                dialog.show(fragment.childFragmentManager, "AccessFragment.showAssignedLift")
            }

            is RtdbLiftInfo.Error -> {
                fragment.eventChannel.error(liftInfo.error.toException(), LiftInfoLogMessage(1))
            }
        }
    }
}
