/*
 * Computes a value on demand, chosen by an integer kind. Most kinds cast the receiver to a
 * kind-specific type and return a debug string about it. Kind 5 instead books the fragment's
 * selected desk once and returns Unit. Nothing runs until invoke is called.
 */
package com.jalletia.one.facility.viewmodel

import android.text.Editable
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.jalletia.common.model.Resource
import com.jalletia.mobileaccess.MobileAccessConnectionListener
import com.jalletia.mobileaccess.LorvoTorSession
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.GalderixBookingRequest
import app.galderix.ui.QuickGalderixBookingFragment
import app.splash.SplashCallbackLambda
import app.mobileaccess.ui.MobileAccessFragment

/* Anonymous functions of type () -> Any? */

class MessageSupplier(val receiver: Any?, val kind: Int) : Function0<Any?> {

    /**
     * Each branch casts target without a check, so a receiver of the wrong type for its kind
     * throws ClassCastException on invoke.
     */
    override fun invoke(): Any {
        val target = receiver
        return when (kind) {
            0 -> {
                val resource = target as Resource<*>
                "getBookingCredits: switchMap: resource = $resource"
            }
            1 -> {
                val evtType = target as MobileAccessConnectionListener.ConnectionEvtType
                "onConnectionClosed: evtType = $evtType"
            }
            2 -> {
                val count = target as FragmentManager
                "goBack: backStackEntryCount = ${count.backStackEntryCount}"
            }
            3 -> {
                val sdk = target as LorvoTorSession
                ">>>>>HID .startScanning() - init done? ${sdk.lorvoTorFactory.isInitialized}"
            }
            4 -> {
                val isShopper = target as MobileAccessFragment
                // The shopper flag is stored as the opposite of the tenant flag that isGuest() reads.
                "setupCurrentAccountInfo: isShopper = ${!isShopper.authViewModel.repository.isGuest()}"
            }
            5 -> {
                val fragment = target as QuickGalderixBookingFragment
                // Throws NullPointerException if the fragment's binding is null, before any
                // request is built or sent.
                fragment.binding!!
                // One-time booking of the selected desk for the selected time slots
                val request = GalderixBookingRequest(
                    fragment.startDate,
                    recurrenceFrequency = RecurrenceFrequency.ONE_TIME,
                    startTime = fragment.selectedTime?.time ?: "",
                    endTime = fragment.endTime?.time ?: "",
                    galderix = fragment.galderix,
                )
                fragment.scheduler.debug { "bookGalderix: request = $request" }
                // Sends the request built above, in which a null selectedTime or endTime became an
                // empty string.
                val result = fragment.viewModel.bookGalderix(request)
                val observer = Observer<Any?>(SplashCallbackLambda(fragment, 3))
                // This is null when the fragment has no view, such as after onDestroyView; in that
                // case no observer is attached to the result.
                val owner = fragment.viewLifecycleOwnerLiveData.value
                if (owner != null) {
                    result.observe(owner, observer)
                }
                Unit
            }
            else -> {
                // Any kind other than 0 to 5, including negative values, lands here and formats
                // the Editable.
                val confirm = target as Editable
                "isValidPasswordConfirmation: confirm = $confirm"
            }
        }
    }
}
