/*
 * Delivers the OTP collected for one request code. When the holder's buffer for that code holds
 * text, the text goes back to the owner's activity as the "otp" extra, the activity finishes and
 * the buffer is removed. An empty or absent buffer leaves everything as it was.
 */
package app.ixdador.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.yubico.ixdador.android.ui.OtpActivity;

public final class OtpResultRunnable implements Runnable {
    public final OtpResultHolder holder;
    public final int requestCode;

    public OtpResultRunnable(OtpResultHolder holder, int requestCode) {
        this.holder = holder;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        OtpResultHolder holder = this.holder;
        SparseArray<StringBuilder> results = holder.results;
        int requestCode = this.requestCode;
        // A missing entry yields a fresh empty builder that is never stored, so an unknown code
        // does nothing.
        StringBuilder stringBuilder = results.get(requestCode, new StringBuilder());
        if (stringBuilder.length() > 0) {
            String str = stringBuilder.toString();
            OtpActivity.a owner = holder.owner;
            owner.getClass();
            Intent intent = new Intent();
            intent.putExtra("otp", str);
            Activity activity = owner.this$0;
            activity.setResult(-1, intent);
            activity.finish();
            // Removing the entry makes a second run for the same code a no-op.
            results.delete(requestCode);
        }
    }
}
