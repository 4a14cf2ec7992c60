/*
 * Reacts to each state of a QR code request on the booking details screen. On loading it clears
 * the current image, shows the shimmer, tags the button true and starts the button icon if that
 * icon is animated. On success it hands a non-null code to a loader coroutine on the main
 * dispatcher, or shows the fallback group when there is none. Any other status stops the shimmer
 * and shows a snackbar. Both outcomes set the button tag back to false.
 */
package app.booking

import android.graphics.drawable.AnimatedVectorDrawable
import androidx.lifecycle.lifecycleScope
import app.di3.Resources2
import app.mobileaccess.BtScanErrorLogSupplier
import app.ui.MainActionFunction
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.facility.model.QrCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class QrCodeResourceHandler(
    private val presenter: BookingDetailsFragment
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        val bindObject = presenter
        val eventLoggingService = bindObject.eventBus
        when (resource.status) {
            Status.LOADING -> {
                eventLoggingService.debug(BtScanErrorLogSupplier(2))
                val binding = bindObject.binding!!
                binding.secondImage.setImageDrawable(null)
                // The shimmer copies the image's current visibility rather than a fixed value.
                binding.secondShimmerLayout.visibility = binding.secondImage.visibility
                binding.materialButton.setTag(true)
                val drawable = binding.materialButton.icon
                val animatedIcon = if (drawable !is AnimatedVectorDrawable) {
                    null
                } else {
                    drawable
                }
                if (animatedIcon != null) {
                    animatedIcon.start()
                }
                if (animatedIcon != null) {
                    // Registered only when the icon is animated; a static icon gets no end
                    // callback.
                    animatedIcon.registerAnimationCallback(AnimationEndCallback(bindObject))
                }
            }
            Status.SUCCESS -> {
                val data = resource.data as QrCode?
                eventLoggingService.debug(MainActionFunction(data, 4))
                if (data != null && data.qrCode != null) {
                    val coroutineScope = bindObject.lifecycleScope
                    val mainDispatcher = bindObject.dispatchers.mainDispatcher()
                    // The loader runs in the fragment's lifecycle scope, so it is cancelled when
                    // that lifecycle is destroyed.
                    coroutineScope.launch(mainDispatcher, CoroutineStart.DEFAULT) { QrCodeLoader(bindObject, data).load() }
                } else {
                    val binding2 = bindObject.binding!!
                    // 0 is View.VISIBLE and 8 is View.GONE: with no usable code, the fifth group
                    // is shown and the fourth group is hidden.
                    binding2.fifthGroup.visibility = 0
                    binding2.fourthGroup.visibility = 8
                }
                // Runs after both branches, so the shimmer hides even while the loader coroutine
                // may still be running.
                val binding = bindObject.binding!!
                binding.secondShimmerLayout.visibility = 8
                binding.materialButton.setTag(false)
            }
            else -> {
                val binding2 = bindObject.binding!!
                binding2.secondShimmerLayout.visibility = 8
                binding2.materialButton.setTag(false)
                bindObject.getMainActivity()?.showSnackbar(
                    0,
                    resource.message
                        ?: bindObject.getString(Resources2.StringIds.error_qr_code_refresh, resource.errorCode),
                )
            }
        }
    }
}
