/*
 * Click handler that opens the barcode scanner with header text and colours taken from app
 * resources. It launches through the owning fragment's result launcher, so the scan result is
 * delivered back to that fragment.
 */
package app.auth.verification;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.di3.ColorResources;
import app.di3.StringIds;
import app.signup.UserTypeFragment;

import com.jalletia.one.viewxt.BarcodeScannerActivity;
import com.jalletia.one.viewxt.ResultLaunchers;

import android.graphics.Color;

/**
 * Kind 0 expects a QuickGalderixBookingFragment and launches the quick-book scanner; any other kind
 * expects a UserTypeFragment and launches tenant verification.
 */
public final class ScanQrClickListener implements View.OnClickListener {
	public final int kind;
	public final Fragment fragment;

	public ScanQrClickListener(Fragment fragment, int i) {
		this.kind = i;
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		int i = this.kind;
		Fragment fragment = this.fragment;
		switch (i) {
			case 0:
				// Under kind 0 a fragment of any other type makes this cast throw
				// ClassCastException.
				QuickGalderixBookingFragment quickGalderixBookingFragment = (QuickGalderixBookingFragment) fragment;
				// getMainActivity may return null, and then the click launches nothing.
				Context mainActivity = quickGalderixBookingFragment.getMainActivity();
				if (mainActivity != null) {
					// Only the header text and colours differ from the scanner's defaults.
					BarcodeScannerActivity.Options options = new BarcodeScannerActivity.Options(0, (String) null, mainActivity.getString(StringIds.scan_to_quick_book), mainActivity.getColor(ColorResources.text_primary), mainActivity.getColor(ColorResources.jalletia_muted_stone), mainActivity.getColor(ColorResources.app_primary), false, Color.BLUE, Color.WHITE, false, Color.BLUE, Color.WHITE, false, Color.BLUE, Color.WHITE);
					// Kind 0 delivers its result through the sheet's optionsLauncher.
					ResultLaunchers.launchBarcodeScanner(quickGalderixBookingFragment.optionsLauncher, options);
					return;
				}
				return;
			default:
				// This branch reads colours through requireContext(), which throws
				// IllegalStateException if the fragment is not attached. It passes true as the
				// seventh option and theme colours after it, where kind 0 passes false with fixed
				// blue and white. Its result goes to the fragment's resultLauncher.
				UserTypeFragment userTypeFragment = (UserTypeFragment) fragment;
				BarcodeScannerActivity.Options options2 = new BarcodeScannerActivity.Options(0, (String) null, userTypeFragment.getString(StringIds.tenant_qr_verification), userTypeFragment.requireContext().getColor(ColorResources.h1_external_window_color_on_title), userTypeFragment.requireContext().getColor(ColorResources.h1_external_window_title), userTypeFragment.requireContext().getColor(ColorResources.h1_primary), true, userTypeFragment.requireContext().getColor(ColorResources.h1_primary), userTypeFragment.requireContext().getColor(ColorResources.h1_color_on_primary), false, Color.BLUE, Color.WHITE, false, Color.BLUE, Color.WHITE);
				ResultLaunchers.launchBarcodeScanner(userTypeFragment.resultLauncher, options2);
				return;
		}
	}
}
