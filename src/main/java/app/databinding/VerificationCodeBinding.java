package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of verify_trusted_device_fragment that the trusted-device screen uses: the submit button,
 * the code field and its layout, and the "need help" link.
 */
public final class VerificationCodeBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final TextInputEditText textInputEditVerificationCode;
    @NonNull
    public final TextInputLayout textInputLayoutVerificationCode;
    @NonNull
    public final TextView textViewNeedHelp;

    public VerificationCodeBinding(
            @NonNull NestedScrollView root,
            @NonNull Button buttonSubmit,
            @NonNull TextInputEditText textInputEditVerificationCode,
            @NonNull TextInputLayout textInputLayoutVerificationCode,
            @NonNull TextView textViewNeedHelp
    ) {
        this.root = root;
        this.buttonSubmit = buttonSubmit;
        this.textInputEditVerificationCode = textInputEditVerificationCode;
        this.textInputLayoutVerificationCode = textInputLayoutVerificationCode;
        this.textViewNeedHelp = textViewNeedHelp;
    }
}
