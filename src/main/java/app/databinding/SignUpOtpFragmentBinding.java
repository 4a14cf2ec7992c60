package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.R;
import app.views.PinEntryEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Views of sign_up_otp_fragment that the sign-up OTP screen uses.
 */
public final class SignUpOtpFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton buttonBack;
    @NonNull
    public final MaterialButton buttonResend;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final PinEntryEditText pinEntryOtp;
    @NonNull
    public final ProgressBar progressBarProcessing;
    @NonNull
    public final View resendLayout;
    @NonNull
    public final TextView resendTimerText;
    @NonNull
    public final TextView textViewInfo;
    @NonNull
    public final TextView textViewSignUpLabel;

    private SignUpOtpFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonBack,
            @NonNull MaterialButton buttonResend,
            @NonNull TextView messageText,
            @NonNull PinEntryEditText pinEntryOtp,
            @NonNull ProgressBar progressBarProcessing,
            @NonNull View resendLayout,
            @NonNull TextView resendTimerText,
            @NonNull TextView textViewInfo,
            @NonNull TextView textViewSignUpLabel) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonResend = buttonResend;
        this.messageText = messageText;
        this.pinEntryOtp = pinEntryOtp;
        this.progressBarProcessing = progressBarProcessing;
        this.resendLayout = resendLayout;
        this.resendTimerText = resendTimerText;
        this.textViewInfo = textViewInfo;
        this.textViewSignUpLabel = textViewSignUpLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpOtpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sign_up_otp_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpOtpFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonBack;
            MaterialButton buttonBack = rootView.findViewById(id);
            if (buttonBack == null) break missingId;
            id = R.id.buttonResend;
            MaterialButton buttonResend = rootView.findViewById(id);
            if (buttonResend == null) break missingId;
            id = R.id.messageText;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) break missingId;
            id = R.id.pinEntryOtp;
            PinEntryEditText pinEntryOtp = rootView.findViewById(id);
            if (pinEntryOtp == null) break missingId;
            id = R.id.progressBarProcessing;
            ProgressBar progressBarProcessing = rootView.findViewById(id);
            if (progressBarProcessing == null) break missingId;
            id = R.id.resendLayout;
            View resendLayout = rootView.findViewById(id);
            if (resendLayout == null) break missingId;
            id = R.id.resendTimerText;
            TextView resendTimerText = rootView.findViewById(id);
            if (resendTimerText == null) break missingId;
            id = R.id.textViewInfo;
            TextView textViewInfo = rootView.findViewById(id);
            if (textViewInfo == null) break missingId;
            id = R.id.textViewSignUpLabel;
            TextView textViewSignUpLabel = rootView.findViewById(id);
            if (textViewSignUpLabel == null) break missingId;
            return new SignUpOtpFragmentBinding((ConstraintLayout) rootView, buttonBack, buttonResend, messageText, pinEntryOtp, progressBarProcessing, resendLayout, resendTimerText, textViewInfo, textViewSignUpLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
