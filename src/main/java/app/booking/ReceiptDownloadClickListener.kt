/*
 * On click, logs the receipt id and asks the payment view model to download that receipt into the
 * app cache directory. Each download state then goes to a ReceiptStatusHandler.
 */
package app.booking

import android.view.View
import androidx.lifecycle.Observer

/**
 * Downloads the payment receipt into the cache directory and observes the download result.
 */
class ReceiptDownloadClickListener(
    private val fragment: BookingPaymentDetailsFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.lazyDelegate.debug { "downloadReceipt: receiptId = ${fragment.bookingDetails.receipt?.receiptId}" }

        val downloadPath = fragment.requireContext().cacheDir
        // A booking without a receipt sends id 0L.
        val downloadResult = fragment.viewModel
            .downloadReceiptFile(
                fragment.bookingDetails.receipt?.receiptId ?: 0L,
                downloadPath!!,
            )
        val resultHandler = ReceiptStatusHandler(fragment)
        // No observer is added when the view lifecycle owner is null.
        fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
            downloadResult.observe(owner, Observer { resultHandler(it) })
        }
    }
}
