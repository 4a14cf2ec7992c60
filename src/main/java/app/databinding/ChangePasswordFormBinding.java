package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of change_password_fragment that the change password screen uses.
 */
public final class ChangePasswordFormBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View focusHint;
    @NonNull
    public final TextInputEditText textInputEditConfirmPassword;
    @NonNull
    public final TextInputEditText textInputEditCurrentPassword;
    @NonNull
    public final TextInputEditText textInputEditNewPassword;
    @NonNull
    public final TextInputLayout textInputLayoutConfirmPassword;
    @NonNull
    public final TextInputLayout textInputLayoutCurrentPassword;
    @NonNull
    public final TextInputLayout textInputLayoutNewPassword;

    private ChangePasswordFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull View focusHint,
            @NonNull TextInputEditText textInputEditConfirmPassword,
            @NonNull TextInputEditText textInputEditCurrentPassword,
            @NonNull TextInputEditText textInputEditNewPassword,
            @NonNull TextInputLayout textInputLayoutConfirmPassword,
            @NonNull TextInputLayout textInputLayoutCurrentPassword,
            @NonNull TextInputLayout textInputLayoutNewPassword) {
        this.rootView = rootView;
        this.focusHint = focusHint;
        this.textInputEditConfirmPassword = textInputEditConfirmPassword;
        this.textInputEditCurrentPassword = textInputEditCurrentPassword;
        this.textInputEditNewPassword = textInputEditNewPassword;
        this.textInputLayoutConfirmPassword = textInputLayoutConfirmPassword;
        this.textInputLayoutCurrentPassword = textInputLayoutCurrentPassword;
        this.textInputLayoutNewPassword = textInputLayoutNewPassword;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePasswordFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.change_password_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePasswordFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.focusHint;
            View focusHint = rootView.findViewById(id);
            if (focusHint == null) break missingId;
            id = R.id.textInputEditConfirmPassword;
            TextInputEditText textInputEditConfirmPassword = rootView.findViewById(id);
            if (textInputEditConfirmPassword == null) break missingId;
            id = R.id.textInputEditCurrentPassword;
            TextInputEditText textInputEditCurrentPassword = rootView.findViewById(id);
            if (textInputEditCurrentPassword == null) break missingId;
            id = R.id.textInputEditNewPassword;
            TextInputEditText textInputEditNewPassword = rootView.findViewById(id);
            if (textInputEditNewPassword == null) break missingId;
            id = R.id.textInputLayoutConfirmPassword;
            TextInputLayout textInputLayoutConfirmPassword = rootView.findViewById(id);
            if (textInputLayoutConfirmPassword == null) break missingId;
            id = R.id.textInputLayoutCurrentPassword;
            TextInputLayout textInputLayoutCurrentPassword = rootView.findViewById(id);
            if (textInputLayoutCurrentPassword == null) break missingId;
            id = R.id.textInputLayoutNewPassword;
            TextInputLayout textInputLayoutNewPassword = rootView.findViewById(id);
            if (textInputLayoutNewPassword == null) break missingId;
            return new ChangePasswordFormBinding((ConstraintLayout) rootView, focusHint, textInputEditConfirmPassword, textInputEditCurrentPassword, textInputEditNewPassword, textInputLayoutConfirmPassword, textInputLayoutCurrentPassword, textInputLayoutNewPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
