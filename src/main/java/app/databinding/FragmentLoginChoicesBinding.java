package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.R;

/**
 * Views of login_choices_fragment: the sign-in choices and the terms and privacy text.
 */
public final class FragmentLoginChoicesBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton buttonLogin;
    @NonNull
    public final MaterialButton buttonMicrosoft;
    @NonNull
    public final MaterialButton buttonSignup;
    @NonNull
    public final TextView textViewTncPp;

    private FragmentLoginChoicesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonLogin,
            @NonNull MaterialButton buttonMicrosoft, @NonNull MaterialButton buttonSignup,
            @NonNull TextView textViewTncPp) {
        this.rootView = rootView;
        this.buttonLogin = buttonLogin;
        this.buttonMicrosoft = buttonMicrosoft;
        this.buttonSignup = buttonSignup;
        this.textViewTncPp = textViewTncPp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginChoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_choices_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginChoicesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonLogin;
            MaterialButton buttonLogin = rootView.findViewById(id);
            if (buttonLogin == null) break missingId;
            id = R.id.buttonMicrosoft;
            MaterialButton buttonMicrosoft = rootView.findViewById(id);
            if (buttonMicrosoft == null) break missingId;
            id = R.id.buttonSignup;
            MaterialButton buttonSignup = rootView.findViewById(id);
            if (buttonSignup == null) break missingId;
            id = R.id.textViewTncPp;
            TextView textViewTncPp = rootView.findViewById(id);
            if (textViewTncPp == null) break missingId;
            return new FragmentLoginChoicesBinding((ConstraintLayout) rootView, buttonLogin, buttonMicrosoft,
                    buttonSignup, textViewTncPp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
