package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of sign_up_fragment.xml: the views its screen looks up. */
public final class SignUpFragmentBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton buttonBack;

    @NonNull
    public final MaterialButton buttonNeedHelp;

    @NonNull
    public final MaterialButton buttonNext;

    @NonNull
    public final TextInputEditText textInputEditEmailAddress;

    @NonNull
    public final TextView textViewTncPp;

    private SignUpFragmentBinding(@NonNull View rootView, @NonNull MaterialButton buttonBack, @NonNull MaterialButton buttonNeedHelp, @NonNull MaterialButton buttonNext, @NonNull TextInputEditText textInputEditEmailAddress, @NonNull TextView textViewTncPp) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonNeedHelp = buttonNeedHelp;
        this.buttonNext = buttonNext;
        this.textInputEditEmailAddress = textInputEditEmailAddress;
        this.textViewTncPp = textViewTncPp;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sign_up_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonBack;
            MaterialButton buttonBack = rootView.findViewById(id);
            if (buttonBack == null) break missingId;
            id = R.id.buttonNeedHelp;
            MaterialButton buttonNeedHelp = rootView.findViewById(id);
            if (buttonNeedHelp == null) break missingId;
            id = R.id.buttonNext;
            MaterialButton buttonNext = rootView.findViewById(id);
            if (buttonNext == null) break missingId;
            id = R.id.textInputEditEmailAddress;
            TextInputEditText textInputEditEmailAddress = rootView.findViewById(id);
            if (textInputEditEmailAddress == null) break missingId;
            id = R.id.textViewTncPp;
            TextView textViewTncPp = rootView.findViewById(id);
            if (textViewTncPp == null) break missingId;
            return new SignUpFragmentBinding(rootView, buttonBack, buttonNeedHelp, buttonNext, textInputEditEmailAddress, textViewTncPp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
