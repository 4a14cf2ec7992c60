package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.R;

/**
 * Views of relogin_fragment that the quick re-login screen uses.
 */
public final class ReloginFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton buttonAppLock;
    @NonNull
    public final MaterialButton buttonLogin;
    @NonNull
    public final TextInputEditText textInputEditPassword;
    @NonNull
    public final TextView textViewEmailLabel;
    @NonNull
    public final TextView textViewForgotPassword;
    @NonNull
    public final TextView textViewResetAccount;
    @NonNull
    public final TextView textViewUsernameLabel;

    private ReloginFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonAppLock,
            @NonNull MaterialButton buttonLogin,
            @NonNull TextInputEditText textInputEditPassword,
            @NonNull TextView textViewEmailLabel,
            @NonNull TextView textViewForgotPassword,
            @NonNull TextView textViewResetAccount,
            @NonNull TextView textViewUsernameLabel) {
        this.rootView = rootView;
        this.buttonAppLock = buttonAppLock;
        this.buttonLogin = buttonLogin;
        this.textInputEditPassword = textInputEditPassword;
        this.textViewEmailLabel = textViewEmailLabel;
        this.textViewForgotPassword = textViewForgotPassword;
        this.textViewResetAccount = textViewResetAccount;
        this.textViewUsernameLabel = textViewUsernameLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReloginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.relogin_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReloginFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonAppLock;
            MaterialButton buttonAppLock = rootView.findViewById(id);
            if (buttonAppLock == null) break missingId;
            id = R.id.buttonLogin;
            MaterialButton buttonLogin = rootView.findViewById(id);
            if (buttonLogin == null) break missingId;
            id = R.id.textInputEditPassword;
            TextInputEditText textInputEditPassword = rootView.findViewById(id);
            if (textInputEditPassword == null) break missingId;
            id = R.id.textViewEmailLabel;
            TextView textViewEmailLabel = rootView.findViewById(id);
            if (textViewEmailLabel == null) break missingId;
            id = R.id.textViewForgotPassword;
            TextView textViewForgotPassword = rootView.findViewById(id);
            if (textViewForgotPassword == null) break missingId;
            id = R.id.textViewResetAccount;
            TextView textViewResetAccount = rootView.findViewById(id);
            if (textViewResetAccount == null) break missingId;
            id = R.id.textViewUsernameLabel;
            TextView textViewUsernameLabel = rootView.findViewById(id);
            if (textViewUsernameLabel == null) break missingId;
            return new ReloginFragmentBinding((ConstraintLayout) rootView, buttonAppLock, buttonLogin, textInputEditPassword, textViewEmailLabel, textViewForgotPassword, textViewResetAccount, textViewUsernameLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
