package app.booking;

import android.graphics.Color;
import android.view.View;

import app.di3.Resources2.ColorResources;
import app.di3.Resources2.StringIds;

import com.jalletia.one.viewxt.BarcodeScannerActivity;
import com.jalletia.one.viewxt.ResultLaunchers;

// Opens the barcode scanner for the booking check-in
public final class BarcodeScanClickListener implements View.OnClickListener {
    public final BookingDetailsFragment fragment;

    public BarcodeScanClickListener(BookingDetailsFragment bookingDetailsFragment) {
        this.fragment = bookingDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookingDetailsFragment bookingDetailsFragment = this.fragment;
        // Opens the scanner through the fragment's pickerLauncher, titled with the check-in header
        // and coloured with three theme colours read from requireContext, so it needs an attached
        // fragment.
        // Header text and colours are set; every other option keeps its default.
        ResultLaunchers.launchScanner(bookingDetailsFragment.getPickerLauncher(), new BarcodeScannerActivity.Options(0, null,
                bookingDetailsFragment.getString(StringIds.booking_check_in_header),
                bookingDetailsFragment.requireContext().getColor(ColorResources.text_primary),
                bookingDetailsFragment.requireContext().getColor(ColorResources.jalletia_muted_stone),
                bookingDetailsFragment.requireContext().getColor(ColorResources.app_primary),
                false, Color.BLUE, Color.WHITE, false, Color.BLUE, Color.WHITE, false, Color.BLUE, Color.WHITE));
    }
}
