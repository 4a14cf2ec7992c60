package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;
import com.google.android.material.button.MaterialButton;

/** View binding of booking_payment_details_fragment.xml: the views its screen looks up. */
public final class BookingPaymentDetailsFragmentBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton buttonView;

    private BookingPaymentDetailsFragmentBinding(@NonNull View rootView, @NonNull MaterialButton buttonView) {
        this.rootView = rootView;
        this.buttonView = buttonView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingPaymentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingPaymentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.booking_payment_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingPaymentDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonView;
            MaterialButton buttonView = rootView.findViewById(id);
            if (buttonView == null) break missingId;
            return new BookingPaymentDetailsFragmentBinding(rootView, buttonView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
