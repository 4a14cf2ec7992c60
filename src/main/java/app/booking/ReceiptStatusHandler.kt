/*
 * Turns each status of a payment-receipt download into UI. Loading shows progress. On success the
 * downloaded file is opened as a PDF in another app through a content URI. Errors go to the
 * activity's resource-error handling, and connection failures go to the shared connection-error
 * display.
 */
package app.booking

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.booking.ui.ResourceErrorAction
import app.di3.StringIds
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.selbevia.origo.api.logger.ConnectionErrors
import java.io.File

class ReceiptStatusHandler(
    private val fragment: BookingPaymentDetailsFragment
) : Function1<Resource<*>, Unit> {
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> fragment.mainActivity?.showProgress()

            Status.SUCCESS -> {
                fragment.mainActivity?.hideProgress()
                // A successful result with no file shows a missing-receipt snackbar instead of
                // opening anything.
                val file = resource.data as File?
                if (file == null) {
                    fragment.mainActivity?.showSnackbar(
                        StringIds.error_missing_payment_receipt
                    )
                    return
                }

                // The authority is the app's package name plus ".file", and it must match a
                // FileProvider declared for the app.
                val uri: Uri = FileProvider.getUriForFile(
                    fragment.requireContext(),
                    "${fragment.requireContext().applicationContext.packageName}.file",
                    file
                )

                val newIntent = Intent(Intent.ACTION_VIEW).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    clipData = ClipData.newRawUri("", uri)
                    setDataAndType(uri, "application/pdf")
                    // Together with the ClipData, these grants let the receiving viewer access the
                    // content URI.
                    addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // If no app can open the intent, the failure is logged and a snackbar names the
                // file.
                try {
                    fragment.startActivity(newIntent)
                } catch (exception: Exception) {
                    fragment.lazyDelegate.error(exception) {
                        "Failed to open '${file.name}' as PDF."
                    }
                    fragment.mainActivity?.showSnackbar(0, "Unable to open '${file.name}'.")
                }
            }

            Status.ERROR -> {
                fragment.mainActivity?.handleResourceError(resource) { ResourceErrorAction(1, fragment, resource).invoke() }
            }

            Status.CONNECTION_FAILURE -> {
                fragment.mainActivity?.hideProgress()
                fragment.mainActivity?.let { ConnectionErrors.show(it) }
            }
        }
    }
}
