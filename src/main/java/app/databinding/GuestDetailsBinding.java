package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout guest_details_fragment: a guest's name, e-mail, mobile and vehicle numbers with their labels, and the button that removes the guest.
 */
public final class GuestDetailsBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final MaterialButton buttonCancelRemoveGuest;
    @NonNull
    public final TextView textViewEmail;
    @NonNull
    public final TextView textViewFullName;
    @NonNull
    public final TextView textViewMobileNumber;
    @NonNull
    public final TextView textViewMobileNumberLabel;
    @NonNull
    public final TextView textViewVehicleNumber;
    @NonNull
    public final TextView textViewVehicleNumberLabel;

    private GuestDetailsBinding(@NonNull View rootView, @NonNull MaterialButton buttonCancelRemoveGuest, @NonNull TextView textViewEmail, @NonNull TextView textViewFullName, @NonNull TextView textViewMobileNumber, @NonNull TextView textViewMobileNumberLabel, @NonNull TextView textViewVehicleNumber, @NonNull TextView textViewVehicleNumberLabel) {
        this.rootView = rootView;
        this.buttonCancelRemoveGuest = buttonCancelRemoveGuest;
        this.textViewEmail = textViewEmail;
        this.textViewFullName = textViewFullName;
        this.textViewMobileNumber = textViewMobileNumber;
        this.textViewMobileNumberLabel = textViewMobileNumberLabel;
        this.textViewVehicleNumber = textViewVehicleNumber;
        this.textViewVehicleNumberLabel = textViewVehicleNumberLabel;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuestDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.guest_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuestDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonCancelRemoveGuest;
            MaterialButton buttonCancelRemoveGuest = rootView.findViewById(id);
            if (buttonCancelRemoveGuest == null) break missingId;
            id = R.id.textViewEmail;
            TextView textViewEmail = rootView.findViewById(id);
            if (textViewEmail == null) break missingId;
            id = R.id.textViewFullName;
            TextView textViewFullName = rootView.findViewById(id);
            if (textViewFullName == null) break missingId;
            id = R.id.textViewMobileNumber;
            TextView textViewMobileNumber = rootView.findViewById(id);
            if (textViewMobileNumber == null) break missingId;
            id = R.id.textViewMobileNumberLabel;
            TextView textViewMobileNumberLabel = rootView.findViewById(id);
            if (textViewMobileNumberLabel == null) break missingId;
            id = R.id.textViewVehicleNumber;
            TextView textViewVehicleNumber = rootView.findViewById(id);
            if (textViewVehicleNumber == null) break missingId;
            id = R.id.textViewVehicleNumberLabel;
            TextView textViewVehicleNumberLabel = rootView.findViewById(id);
            if (textViewVehicleNumberLabel == null) break missingId;
            return new GuestDetailsBinding(rootView, buttonCancelRemoveGuest, textViewEmail, textViewFullName, textViewMobileNumber, textViewMobileNumberLabel, textViewVehicleNumber, textViewVehicleNumberLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
