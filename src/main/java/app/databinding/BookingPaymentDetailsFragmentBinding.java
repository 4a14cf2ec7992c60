package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import app.R;
import com.google.android.material.button.MaterialButton;

/** View binding of booking_payment_details_fragment.xml: the views its screen looks up. */
public final class BookingPaymentDetailsFragmentBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final MaterialButton buttonView;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final TextView textViewDescription;
    @NonNull
    public final TextView textViewPaymentDate;
    @NonNull
    public final TextView textViewPaymentMethod;
    @NonNull
    public final TextView textViewDuration;
    @NonNull
    public final TextView textViewMeetingsBooked;
    @NonNull
    public final TextView textViewTotalDuration;
    @NonNull
    public final TextView textViewRates;
    @NonNull
    public final TextView textViewTotalChargedComputation;
    @NonNull
    public final TextView textViewTotalCharged;
    @NonNull
    public final TextView textViewSubtotal;
    @NonNull
    public final TextView textViewTaxPercent;
    @NonNull
    public final TextView textViewTax;
    @NonNull
    public final TextView textViewTotalAmount;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupDiscount;
    @NonNull
    public final TextView textViewDiscountApplied;
    @NonNull
    public final TextView textViewDiscountCap;
    @NonNull
    public final TextView textViewDiscount;
    @NonNull
    public final View contentPlaceholder;
    @NonNull
    public final View itemContainer;

    private BookingPaymentDetailsFragmentBinding(@NonNull View rootView, @NonNull MaterialButton buttonView, @NonNull TextView textViewTitle, @NonNull TextView textViewDescription, @NonNull TextView textViewPaymentDate, @NonNull TextView textViewPaymentMethod, @NonNull TextView textViewDuration, @NonNull TextView textViewMeetingsBooked, @NonNull TextView textViewTotalDuration, @NonNull TextView textViewRates, @NonNull TextView textViewTotalChargedComputation, @NonNull TextView textViewTotalCharged, @NonNull TextView textViewSubtotal, @NonNull TextView textViewTaxPercent, @NonNull TextView textViewTax, @NonNull TextView textViewTotalAmount, @NonNull androidx.constraintlayout.widget.Group groupDiscount, @NonNull TextView textViewDiscountApplied, @NonNull TextView textViewDiscountCap, @NonNull TextView textViewDiscount, @NonNull View contentPlaceholder, @NonNull View itemContainer) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.textViewTitle = textViewTitle;
        this.textViewDescription = textViewDescription;
        this.textViewPaymentDate = textViewPaymentDate;
        this.textViewPaymentMethod = textViewPaymentMethod;
        this.textViewDuration = textViewDuration;
        this.textViewMeetingsBooked = textViewMeetingsBooked;
        this.textViewTotalDuration = textViewTotalDuration;
        this.textViewRates = textViewRates;
        this.textViewTotalChargedComputation = textViewTotalChargedComputation;
        this.textViewTotalCharged = textViewTotalCharged;
        this.textViewSubtotal = textViewSubtotal;
        this.textViewTaxPercent = textViewTaxPercent;
        this.textViewTax = textViewTax;
        this.textViewTotalAmount = textViewTotalAmount;
        this.groupDiscount = groupDiscount;
        this.textViewDiscountApplied = textViewDiscountApplied;
        this.textViewDiscountCap = textViewDiscountCap;
        this.textViewDiscount = textViewDiscount;
        this.contentPlaceholder = contentPlaceholder;
        this.itemContainer = itemContainer;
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
        if (attachToParent && parent != null) {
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
            id = R.id.textViewTitle;
            TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) break missingId;
            id = R.id.textViewDescription;
            TextView textViewDescription = rootView.findViewById(id);
            if (textViewDescription == null) break missingId;
            id = R.id.textViewPaymentDate;
            TextView textViewPaymentDate = rootView.findViewById(id);
            if (textViewPaymentDate == null) break missingId;
            id = R.id.textViewPaymentMethod;
            TextView textViewPaymentMethod = rootView.findViewById(id);
            if (textViewPaymentMethod == null) break missingId;
            id = R.id.textViewDuration;
            TextView textViewDuration = rootView.findViewById(id);
            if (textViewDuration == null) break missingId;
            id = R.id.textViewMeetingsBooked;
            TextView textViewMeetingsBooked = rootView.findViewById(id);
            if (textViewMeetingsBooked == null) break missingId;
            id = R.id.textViewTotalDuration;
            TextView textViewTotalDuration = rootView.findViewById(id);
            if (textViewTotalDuration == null) break missingId;
            id = R.id.textViewRates;
            TextView textViewRates = rootView.findViewById(id);
            if (textViewRates == null) break missingId;
            id = R.id.textViewTotalChargedComputation;
            TextView textViewTotalChargedComputation = rootView.findViewById(id);
            if (textViewTotalChargedComputation == null) break missingId;
            id = R.id.textViewTotalCharged;
            TextView textViewTotalCharged = rootView.findViewById(id);
            if (textViewTotalCharged == null) break missingId;
            id = R.id.textViewSubtotal;
            TextView textViewSubtotal = rootView.findViewById(id);
            if (textViewSubtotal == null) break missingId;
            id = R.id.textViewTaxPercent;
            TextView textViewTaxPercent = rootView.findViewById(id);
            if (textViewTaxPercent == null) break missingId;
            id = R.id.textViewTax;
            TextView textViewTax = rootView.findViewById(id);
            if (textViewTax == null) break missingId;
            id = R.id.textViewTotalAmount;
            TextView textViewTotalAmount = rootView.findViewById(id);
            if (textViewTotalAmount == null) break missingId;
            id = R.id.groupDiscount;
            androidx.constraintlayout.widget.Group groupDiscount = rootView.findViewById(id);
            if (groupDiscount == null) break missingId;
            id = R.id.textViewDiscountApplied;
            TextView textViewDiscountApplied = rootView.findViewById(id);
            if (textViewDiscountApplied == null) break missingId;
            id = R.id.textViewDiscountCap;
            TextView textViewDiscountCap = rootView.findViewById(id);
            if (textViewDiscountCap == null) break missingId;
            id = R.id.textViewDiscount;
            TextView textViewDiscount = rootView.findViewById(id);
            if (textViewDiscount == null) break missingId;
            id = R.id.contentPlaceholder;
            View contentPlaceholder = rootView.findViewById(id);
            if (contentPlaceholder == null) break missingId;
            id = R.id.itemContainer;
            View itemContainer = rootView.findViewById(id);
            if (itemContainer == null) break missingId;
            return new BookingPaymentDetailsFragmentBinding(rootView, buttonView, textViewTitle, textViewDescription, textViewPaymentDate, textViewPaymentMethod, textViewDuration, textViewMeetingsBooked, textViewTotalDuration, textViewRates, textViewTotalChargedComputation, textViewTotalCharged, textViewSubtotal, textViewTaxPercent, textViewTax, textViewTotalAmount, groupDiscount, textViewDiscountApplied, textViewDiscountCap, textViewDiscount, contentPlaceholder, itemContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
