package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of card_details_fragment that the card details sheet uses.
 */
public final class CardDetailsBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View bottomSheet;
    @NonNull
    public final TextView installDateView;
    @NonNull
    public final TextView installTimeView;
    @NonNull
    public final TextView keyText;
    @NonNull
    public final MaterialButton learnMoreButton;
    @NonNull
    public final TextView sdkVersionView;
    @NonNull
    public final TextView textViewClose;

    private CardDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomSheet,
            @NonNull TextView installDateView,
            @NonNull TextView installTimeView,
            @NonNull TextView keyText,
            @NonNull MaterialButton learnMoreButton,
            @NonNull TextView sdkVersionView,
            @NonNull TextView textViewClose) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.installDateView = installDateView;
        this.installTimeView = installTimeView;
        this.keyText = keyText;
        this.learnMoreButton = learnMoreButton;
        this.sdkVersionView = sdkVersionView;
        this.textViewClose = textViewClose;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_details_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottomSheet;
            View bottomSheet = rootView.findViewById(id);
            if (bottomSheet == null) break missingId;
            id = R.id.textViewInstallDate;
            TextView installDateView = rootView.findViewById(id);
            if (installDateView == null) break missingId;
            id = R.id.textViewInstallTime;
            TextView installTimeView = rootView.findViewById(id);
            if (installTimeView == null) break missingId;
            id = R.id.textViewCardNumber;
            TextView keyText = rootView.findViewById(id);
            if (keyText == null) break missingId;
            id = R.id.buttonLearnMore;
            MaterialButton learnMoreButton = rootView.findViewById(id);
            if (learnMoreButton == null) break missingId;
            id = R.id.textViewSDKVersion;
            TextView sdkVersionView = rootView.findViewById(id);
            if (sdkVersionView == null) break missingId;
            id = R.id.textViewClose;
            TextView textViewClose = rootView.findViewById(id);
            if (textViewClose == null) break missingId;
            return new CardDetailsBinding((ConstraintLayout) rootView, bottomSheet, installDateView, installTimeView, keyText, learnMoreButton, sdkVersionView, textViewClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
