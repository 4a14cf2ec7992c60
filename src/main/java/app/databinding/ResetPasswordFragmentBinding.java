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
import com.google.android.material.textfield.TextInputLayout;

import app.R;

/**
 * Views of reset_password_fragment that the password reset screen uses.
 */
public final class ResetPasswordFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton buttonSubmit;
    @NonNull
    public final TextInputEditText textInputEditUsername;
    @NonNull
    public final TextInputLayout textInputLayoutUsername;
    @NonNull
    public final TextView textViewNeedHelp;

    private ResetPasswordFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonSubmit,
            @NonNull TextInputEditText textInputEditUsername,
            @NonNull TextInputLayout textInputLayoutUsername,
            @NonNull TextView textViewNeedHelp) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.textInputEditUsername = textInputEditUsername;
        this.textInputLayoutUsername = textInputLayoutUsername;
        this.textViewNeedHelp = textViewNeedHelp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.reset_password_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResetPasswordFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonSubmit;
            MaterialButton buttonSubmit = rootView.findViewById(id);
            if (buttonSubmit == null) break missingId;
            id = R.id.textInputEditUsername;
            TextInputEditText textInputEditUsername = rootView.findViewById(id);
            if (textInputEditUsername == null) break missingId;
            id = R.id.textInputLayoutUsername;
            TextInputLayout textInputLayoutUsername = rootView.findViewById(id);
            if (textInputLayoutUsername == null) break missingId;
            id = R.id.textViewNeedHelp;
            TextView textViewNeedHelp = rootView.findViewById(id);
            if (textViewNeedHelp == null) break missingId;
            return new ResetPasswordFragmentBinding((ConstraintLayout) rootView, buttonSubmit, textInputEditUsername, textInputLayoutUsername, textViewNeedHelp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
