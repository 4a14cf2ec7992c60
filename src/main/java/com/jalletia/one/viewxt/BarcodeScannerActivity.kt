package com.jalletia.one.viewxt

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.annotation.Keep
import androidx.core.view.WindowInsetsControllerCompat

import databinding.ScannerBinding
import app.ui.BarcodeOptionsReader
import app.ui.CancelClickListener
import app.ui.DebugInfoSupplier
import app.ui.ImagePickerClickListener
import app.ui.LazyRequestCodeLog
import app.ui.LazyResultCodeLog
import app.ui.LazyUnitLog
import app.ui.LogMessageSupplier
import app.ui.ScanImageFromUriFunction
import app.ui.ScanResultClickListener
import app.ui.ScannerStateListener
import app.ui.TorchToggleListener

import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import androidx.appcompat.content.res.AppCompatResources

class BarcodeScannerActivity : CaptureActivity() {

    /**
     * Assigned in initializeContent. Reading it before that call throws.
     */
    lateinit var binding: ScannerBinding

    /**
     * Assigned in onCreate. onResume reads it on every resume.
     */
    lateinit var extraOptions: Options

    var torchOn = false

    private var headerBasePaddingTop: Int? = null

    val resultQueue: KLogger = KotlinLogging.logger {}

    /**
     * CaptureActivity calls this to build its content and drives scanning through the returned
     * view. That view must be the one placed in the layout.
     */
    override fun initializeContent(): DecoratedBarcodeView {

        binding = ScannerBinding.inflate(layoutInflater)

        // The layout must be attached before the listeners are wired and the view is returned.
        setContentView(binding.root)

        binding.decoratedBarcodeView.setTorchListener(ScannerStateListener(this))
        binding.buttonUpload.setOnClickListener(ImagePickerClickListener(this))
        binding.buttonPin.setOnClickListener(ScanResultClickListener(this))
        binding.buttonTorch.setOnClickListener(TorchToggleListener(this, binding))
        binding.buttonClose.setOnClickListener(CancelClickListener(this))

        // Sets the torch label for the off state. This must run after binding is assigned, because
        // updateTorchState reads it.
        updateTorchState(false)

        // Makes the library's viewfinder mask transparent.
        binding.decoratedBarcodeView.viewFinder.setMaskColor(getColor(android.R.color.transparent))

        return binding.decoratedBarcodeView
    }

    fun updateTorchState(on: Boolean) {
        torchOn = on
        // The label names the action a tap would take. When the torch is on, it offers to switch
        // it off.
        binding.buttonTorch.text = getString(if (on) R.string.blviewxt_switch_off else R.string.blviewxt_switch_on)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val optionsBundle = intent.getBundleExtra("EXTRA_BUNDLE")

        // On API 33 and later the options come through BarcodeOptionsReader. A null result, or a
        // missing bundle, falls back to default Options.
        extraOptions = if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            optionsBundle?.let { BarcodeOptionsReader.getBarcodeOptions(it) as Options? } ?: Options()
        }
        else {
            // On older APIs the options are read under the "EXTRA_OPTIONS" key. A missing bundle
            // or key gives default Options, so extraOptions is always set after onCreate.
            optionsBundle?.getParcelable<Options>("EXTRA_OPTIONS") ?: Options()
        }

        resultQueue.debug(DebugInfoSupplier(this, 0))
    }

    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()

        // Clears the library's default status text under the viewfinder.
        binding.decoratedBarcodeView.setStatusText("")
    }


    override fun onResume() {
        super.onResume()

        // Dark status bar icons are shown while this screen is in front. onPause turns them back
        // off.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // Adds the configured padding to the header's original top padding rather than replacing
        // it.
        val basePaddingTop = headerBasePaddingTop ?: binding.flowHeader.paddingTop.also { headerBasePaddingTop = it }
        binding.flowHeader.setPaddingTop(basePaddingTop + extraOptions.statusBarPadding)

        // --- 1. Close Button ---
        // Loads the drawable used for the "Close" action.
        val closeIcon = AppCompatResources.getDrawable(applicationContext, R.drawable.ic_blviewxt_system_close)
        binding.buttonClose.icon = closeIcon

        // Tints the close icon with `extraOptions.closeButtonColor`.
        binding.buttonClose.iconTint = android.content.res.ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(extraOptions.closeButtonColor)
        )

        // --- 2. QR Viewfinder ---
        // Loads the drawable that overlays the center of the camera preview.
        val viewfinderDrawable = AppCompatResources.getDrawable(applicationContext, R.drawable.blviewxt_qr_viewfinder)
        binding.viewFinder.setImageDrawable(viewfinderDrawable)

        // --- 3. Header Text ---
        // Injects the custom header string and applies the header text color.
        val headerText = extraOptions.headerText
        // A null headerText leaves the header empty.
        binding.textViewHeader.text = headerText
        binding.textViewHeader.setTextColor(extraOptions.headerTextColor)

        // Sets a solid color as the background of the header Flow.
        binding.flowHeader.background = ColorDrawable(extraOptions.headerBackgroundColor)

        // --- 4. Helper (Prompt) Text ---
        binding.textViewPrompt.text = extraOptions.promptText

        // --- 5. Gallery Button (QR Upload) ---
        // Creates a ColorStateList to force the text color to the configured color.
        binding.buttonUpload.setTextColor(android.content.res.ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(extraOptions.uploadButtonTextColor)
        ))

        // Assigns the configured color to the button's background.
        binding.buttonUpload.backgroundTintList = android.content.res.ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(extraOptions.uploadButtonColor)
        )

        // Hides/shows the button based on the `showQrUploadButton` flag.
        binding.buttonUpload.visibility = if (extraOptions.showQrUploadButton) View.VISIBLE else View.GONE

        // --- 6. Pin Button ---
        binding.buttonPin.setTextColor(android.content.res.ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(extraOptions.pinButtonTextColor)
        ))
        binding.buttonPin.backgroundTintList = android.content.res.ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(extraOptions.pinButtonColor)
        )
        // The icon takes the text color, not a separate option.
        binding.buttonPin.iconTint = android.content.res.ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(extraOptions.pinButtonTextColor)
        )
        // GONE takes the button out of the layout, not just out of sight. Hidden is the default,
        // because showPinButton defaults to false.
        binding.buttonPin.visibility = if (extraOptions.showPinButton) View.VISIBLE else View.GONE

        // --- 7. Torch Button ---
        val appliedTorchBg = extraOptions.torchButtonColor
        val appliedTorchText = extraOptions.torchButtonTextColor

        binding.buttonTorch.setTextColor(android.content.res.ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(appliedTorchText)
        ))
        binding.buttonTorch.backgroundTintList = android.content.res.ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(appliedTorchBg)
        )
        binding.buttonTorch.iconTint = android.content.res.ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(appliedTorchText)
        )

        // Hidden unless showTorch is set. The label is still kept current by updateTorchState.
        binding.buttonTorch.visibility = if (extraOptions.showTorch) View.VISIBLE else View.GONE
    }

    /**
     * Lifecycle callback triggered when the activity loses focus.
     *
     * Turns off the light status bar appearance set in [onResume].
     */
    @Suppress("DEPRECATION")
    override fun onPause() {
        // The appearance is reset before calling super, while the window is still in its resumed
        // state.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        super.onPause()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultQueue.debug(LazyRequestCodeLog(requestCode))
        resultQueue.debug(LazyResultCodeLog(resultCode))
        resultQueue.debug(LogMessageSupplier(data, 0))

        // Request code 1 is the image pick handled here. Every other code goes to CaptureActivity
        // so its own results still work.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                val uri = data?.data
                // A successful pick that carries no URI is reported to the caller as cancelled,
                // not as OK.
                if (uri == null) {
                    setResult(RESULT_CANCELED, null)
                    finish()
                }
                else {
                    // Decoding the picked image runs on the IO dispatcher so the main thread is
                    // not blocked. The scope is created fresh for each result.
                    CoroutineScope(Dispatchers.IO).launch(block = ScanImageFromUriFunction(this@BarcodeScannerActivity, uri))
                }
            }
            else {
                // Selection Error or Cancellation
                setResult(resultCode, null)
                // The picker's own result code is passed back unchanged, so the caller sees the
                // same cancel or error code.
                finish()
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    companion object {

        const val DEFAULT_FLAG = 0
    }

    /**
     * Data class holding configuration for the BarcodeScannerActivity.
     * Implements [Parcelable] to allow it to be passed to the Activity via the Intent bundle.
     */
    @Keep
    data class Options (
        /** Extra padding added to the header to accommodate the status bar. */
        val statusBarPadding: Int = 0,
        /** Instructional text displayed near the scanner view. */
        val promptText: String? = null,
        /** The header text. */
        val headerText: String? = null,
        /** Text color for the header text element. */
        val headerTextColor: Int = Color.WHITE,
        /** Background color for the header. */
        val headerBackgroundColor: Int = Color.TRANSPARENT,
        /** Tint color for the close button icon. */
        val closeButtonColor: Int = Color.WHITE,
        /** Toggle visibility of the "Upload QR from Images" button. */
        val showQrUploadButton: Boolean = false,
        /** Background color for the "Upload QR from Images" button. */
        val uploadButtonColor: Int = Color.BLUE,
        /** Text color for the "Upload QR from Images" button. */
        val uploadButtonTextColor: Int = Color.WHITE,
        /** Toggle visibility of the Pin button. */
        val showPinButton: Boolean = false,
        /** Background color for the Pin button. */
        val pinButtonColor: Int = Color.BLUE,
        /** Text and icon color for the Pin button. */
        val pinButtonTextColor: Int = Color.WHITE,
        /** Toggle visibility of the Torch/Flashlight toggle button. */
        val showTorch: Boolean = false,
        /** Background color for the Torch button. */
        val torchButtonColor: Int = Color.BLUE,
        /** Text and icon color for the Torch button. */
        val torchButtonTextColor: Int = Color.WHITE
    ) : Parcelable {

        /**
         * The parcel holds no file descriptors, so there are no special content flags.
         */
        override fun describeContents(): Int = 0

        /**
         * Flattens this object into a [Parcel].
         * Field order must match [ParcelCreator.createFromParcel].
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Field order here is the wire format read by ParcelCreator.createFromParcel. Booleans
            // go out as 1 or 0 and are read back as "not zero", so any nonzero int reads as true.
            dest.writeInt(statusBarPadding)
            dest.writeString(promptText)
            dest.writeString(headerText)
            dest.writeInt(headerTextColor)
            dest.writeInt(headerBackgroundColor)
            dest.writeInt(closeButtonColor)
            dest.writeInt(if (showQrUploadButton) 1 else 0)
            dest.writeInt(uploadButtonColor)
            dest.writeInt(uploadButtonTextColor)
            dest.writeInt(if (showPinButton) 1 else 0)
            dest.writeInt(pinButtonColor)
            dest.writeInt(pinButtonTextColor)
            dest.writeInt(if (showTorch) 1 else 0)
            dest.writeInt(torchButtonColor)
            dest.writeInt(torchButtonTextColor)
        }


        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Parcelable lookup expects
             * to find it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Options> = ParcelCreator()
        }

        /**
         * Creates Options from a Parcel by reading fields in the order writeToParcel writes them.
         * Any reordering, addition or removal must be made on both sides.
         */
        class ParcelCreator : Parcelable.Creator<Options> {

            /**
             * Reconstructs the [Options] object from a [Parcel].
             */
            override fun createFromParcel(parcel: Parcel): Options =
                Options(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt()
                )

            /**
             * Parcelable arrays start filled with nulls and are populated by the framework.
             */
            override fun newArray(size: Int): Array<Options?> = arrayOfNulls(size)
        }
    }
}
