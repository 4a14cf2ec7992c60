package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.R;

/**
 * Views of login_fragment that the e-mail sign-in screen uses.
 */
public final class LoginFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton buttonAppLock;
    @NonNull
    public final MaterialButton buttonLogin;
    @NonNull
    public final MaterialButton buttonSignup;
    @NonNull
    public final Space space5;
    @NonNull
    public final Space space6;
    @NonNull
    public final TextInputEditText textInputEditPassword;
    @NonNull
    public final TextInputEditText textInputEditUsername;
    @NonNull
    public final TextView textViewForgotPassword;
    @NonNull
    public final TextView textViewTncPp;
    @NonNull
    public final TextView usernameInput;

    private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonAppLock,
            @NonNull MaterialButton buttonLogin,
            @NonNull MaterialButton buttonSignup,
            @NonNull Space space5,
            @NonNull Space space6,
            @NonNull TextInputEditText textInputEditPassword,
            @NonNull TextInputEditText textInputEditUsername,
            @NonNull TextView textViewForgotPassword,
            @NonNull TextView textViewTncPp,
            @NonNull TextView usernameInput) {
        this.rootView = rootView;
        this.buttonAppLock = buttonAppLock;
        this.buttonLogin = buttonLogin;
        this.buttonSignup = buttonSignup;
        this.space5 = space5;
        this.space6 = space6;
        this.textInputEditPassword = textInputEditPassword;
        this.textInputEditUsername = textInputEditUsername;
        this.textViewForgotPassword = textViewForgotPassword;
        this.textViewTncPp = textViewTncPp;
        this.usernameInput = usernameInput;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonAppLock;
            MaterialButton buttonAppLock = rootView.findViewById(id);
            if (buttonAppLock == null) break missingId;
            id = R.id.buttonLogin;
            MaterialButton buttonLogin = rootView.findViewById(id);
            if (buttonLogin == null) break missingId;
            id = R.id.buttonSignup;
            MaterialButton buttonSignup = rootView.findViewById(id);
            if (buttonSignup == null) break missingId;
            id = R.id.space5;
            Space space5 = rootView.findViewById(id);
            if (space5 == null) break missingId;
            id = R.id.space6;
            Space space6 = rootView.findViewById(id);
            if (space6 == null) break missingId;
            id = R.id.textInputEditPassword;
            TextInputEditText textInputEditPassword = rootView.findViewById(id);
            if (textInputEditPassword == null) break missingId;
            id = R.id.textInputEditUsername;
            TextInputEditText textInputEditUsername = rootView.findViewById(id);
            if (textInputEditUsername == null) break missingId;
            id = R.id.textViewForgotPassword;
            TextView textViewForgotPassword = rootView.findViewById(id);
            if (textViewForgotPassword == null) break missingId;
            id = R.id.textViewTncPp;
            TextView textViewTncPp = rootView.findViewById(id);
            if (textViewTncPp == null) break missingId;
            id = R.id.usernameInput;
            TextView usernameInput = rootView.findViewById(id);
            if (usernameInput == null) break missingId;
            return new LoginFragmentBinding((ConstraintLayout) rootView, buttonAppLock, buttonLogin, buttonSignup, space5, space6, textInputEditPassword, textInputEditUsername, textViewForgotPassword, textViewTncPp, usernameInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
