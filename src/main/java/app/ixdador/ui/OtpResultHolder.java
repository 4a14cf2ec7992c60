/*
 * Shared state for OTP delivery: a SparseArray of text buffers keyed by request code, a Handler
 * bound to the main looper, and the OtpActivity.a owner that receives the finished result.
 */
package app.ixdador.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.yubico.ixdador.android.ui.OtpActivity;

public final class OtpResultHolder {
    public final SparseArray<StringBuilder> results = new SparseArray<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final OtpActivity.a owner;

    public OtpResultHolder(OtpActivity.a owner) {
        this.owner = owner;
    }
}
