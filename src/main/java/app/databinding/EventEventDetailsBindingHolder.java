package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/**
 * View binding of layout event_details_fragment (written by hand, as the ViewBinding generator would): a meeting's details (title, dates, recurrence, time, capacity, venue, host, cancellation), its guests and its actions.
 */
public final class EventEventDetailsBindingHolder {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout contentPlaceholder;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView itemContainer;
    @NonNull
    public final android.widget.TextView textViewTitle;
    @NonNull
    public final android.widget.ImageView imageViewEdit;
    @NonNull
    public final android.widget.TextView textViewDescription;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupUpcoming;
    @NonNull
    public final android.widget.TextView textViewUpcomingDate;
    @NonNull
    public final android.widget.TextView textViewUpcomingTime;
    @NonNull
    public final android.widget.TextView textViewShareMessage;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupRecurring;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditRecurrenceFreq;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditRecurrencePeriod;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupOneTime;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditOneTimeDate;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditTimeSlot;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditMaxVisitors;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputDisplay textInputDisplayLocation;
    @NonNull
    public final android.widget.Button buttonViewMap;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditHostName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayoutHostContact;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditHostContact;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayoutHostEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditHostEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayoutHostCanceledBy;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditHostCanceledBy;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayoutHostCancellationReason;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textInputEditHostCancellationReason;
    @NonNull
    public final android.widget.Button buttonView;
    @NonNull
    public final android.widget.Button buttonCancel;
    @NonNull
    public final android.widget.FrameLayout frameLayoutDivider1;
    @NonNull
    public final android.widget.TextView textViewGuests;
    @NonNull
    public final android.widget.TextView textViewViewAll;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewGuests;

    private EventEventDetailsBindingHolder(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull android.widget.ProgressBar progress,
            @NonNull com.facebook.shimmer.ShimmerFrameLayout contentPlaceholder,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout,
            @NonNull androidx.core.widget.NestedScrollView itemContainer,
            @NonNull android.widget.TextView textViewTitle,
            @NonNull android.widget.ImageView imageViewEdit,
            @NonNull android.widget.TextView textViewDescription,
            @NonNull androidx.constraintlayout.widget.Group groupUpcoming,
            @NonNull android.widget.TextView textViewUpcomingDate,
            @NonNull android.widget.TextView textViewUpcomingTime,
            @NonNull android.widget.TextView textViewShareMessage,
            @NonNull androidx.constraintlayout.widget.Group groupRecurring,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditRecurrenceFreq,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditRecurrencePeriod,
            @NonNull androidx.constraintlayout.widget.Group groupOneTime,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditOneTimeDate,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditTimeSlot,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditMaxVisitors,
            @NonNull com.jalletia.one.viewxt.TextInputDisplay textInputDisplayLocation,
            @NonNull android.widget.Button buttonViewMap,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditHostName,
            @NonNull com.google.android.material.textfield.TextInputLayout textInputLayoutHostContact,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditHostContact,
            @NonNull com.google.android.material.textfield.TextInputLayout textInputLayoutHostEmail,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditHostEmail,
            @NonNull com.google.android.material.textfield.TextInputLayout textInputLayoutHostCanceledBy,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditHostCanceledBy,
            @NonNull com.google.android.material.textfield.TextInputLayout textInputLayoutHostCancellationReason,
            @NonNull com.google.android.material.textfield.TextInputEditText textInputEditHostCancellationReason,
            @NonNull android.widget.Button buttonView,
            @NonNull android.widget.Button buttonCancel,
            @NonNull android.widget.FrameLayout frameLayoutDivider1,
            @NonNull android.widget.TextView textViewGuests,
            @NonNull android.widget.TextView textViewViewAll,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewGuests) {
        this.rootView = rootView;
        this.progress = progress;
        this.contentPlaceholder = contentPlaceholder;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.itemContainer = itemContainer;
        this.textViewTitle = textViewTitle;
        this.imageViewEdit = imageViewEdit;
        this.textViewDescription = textViewDescription;
        this.groupUpcoming = groupUpcoming;
        this.textViewUpcomingDate = textViewUpcomingDate;
        this.textViewUpcomingTime = textViewUpcomingTime;
        this.textViewShareMessage = textViewShareMessage;
        this.groupRecurring = groupRecurring;
        this.textInputEditRecurrenceFreq = textInputEditRecurrenceFreq;
        this.textInputEditRecurrencePeriod = textInputEditRecurrencePeriod;
        this.groupOneTime = groupOneTime;
        this.textInputEditOneTimeDate = textInputEditOneTimeDate;
        this.textInputEditTimeSlot = textInputEditTimeSlot;
        this.textInputEditMaxVisitors = textInputEditMaxVisitors;
        this.textInputDisplayLocation = textInputDisplayLocation;
        this.buttonViewMap = buttonViewMap;
        this.textInputEditHostName = textInputEditHostName;
        this.textInputLayoutHostContact = textInputLayoutHostContact;
        this.textInputEditHostContact = textInputEditHostContact;
        this.textInputLayoutHostEmail = textInputLayoutHostEmail;
        this.textInputEditHostEmail = textInputEditHostEmail;
        this.textInputLayoutHostCanceledBy = textInputLayoutHostCanceledBy;
        this.textInputEditHostCanceledBy = textInputEditHostCanceledBy;
        this.textInputLayoutHostCancellationReason = textInputLayoutHostCancellationReason;
        this.textInputEditHostCancellationReason = textInputEditHostCancellationReason;
        this.buttonView = buttonView;
        this.buttonCancel = buttonCancel;
        this.frameLayoutDivider1 = frameLayoutDivider1;
        this.textViewGuests = textViewGuests;
        this.textViewViewAll = textViewViewAll;
        this.recyclerViewGuests = recyclerViewGuests;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventEventDetailsBindingHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventEventDetailsBindingHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventEventDetailsBindingHolder bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress;
            android.widget.ProgressBar progress = rootView.findViewById(id);
            if (progress == null) break missingId;
            id = R.id.contentPlaceholder;
            com.facebook.shimmer.ShimmerFrameLayout contentPlaceholder = rootView.findViewById(id);
            if (contentPlaceholder == null) break missingId;
            id = R.id.swipeRefreshLayout;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) break missingId;
            id = R.id.itemContainer;
            androidx.core.widget.NestedScrollView itemContainer = rootView.findViewById(id);
            if (itemContainer == null) break missingId;
            id = R.id.textViewTitle;
            android.widget.TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) break missingId;
            id = R.id.imageViewEdit;
            android.widget.ImageView imageViewEdit = rootView.findViewById(id);
            if (imageViewEdit == null) break missingId;
            id = R.id.textViewDescription;
            android.widget.TextView textViewDescription = rootView.findViewById(id);
            if (textViewDescription == null) break missingId;
            id = R.id.groupUpcoming;
            androidx.constraintlayout.widget.Group groupUpcoming = rootView.findViewById(id);
            if (groupUpcoming == null) break missingId;
            id = R.id.textViewUpcomingDate;
            android.widget.TextView textViewUpcomingDate = rootView.findViewById(id);
            if (textViewUpcomingDate == null) break missingId;
            id = R.id.textViewUpcomingTime;
            android.widget.TextView textViewUpcomingTime = rootView.findViewById(id);
            if (textViewUpcomingTime == null) break missingId;
            id = R.id.textViewShareMessage;
            android.widget.TextView textViewShareMessage = rootView.findViewById(id);
            if (textViewShareMessage == null) break missingId;
            id = R.id.groupRecurring;
            androidx.constraintlayout.widget.Group groupRecurring = rootView.findViewById(id);
            if (groupRecurring == null) break missingId;
            id = R.id.textInputEditRecurrenceFreq;
            com.google.android.material.textfield.TextInputEditText textInputEditRecurrenceFreq = rootView.findViewById(id);
            if (textInputEditRecurrenceFreq == null) break missingId;
            id = R.id.textInputEditRecurrencePeriod;
            com.google.android.material.textfield.TextInputEditText textInputEditRecurrencePeriod = rootView.findViewById(id);
            if (textInputEditRecurrencePeriod == null) break missingId;
            id = R.id.groupOneTime;
            androidx.constraintlayout.widget.Group groupOneTime = rootView.findViewById(id);
            if (groupOneTime == null) break missingId;
            id = R.id.textInputEditOneTimeDate;
            com.google.android.material.textfield.TextInputEditText textInputEditOneTimeDate = rootView.findViewById(id);
            if (textInputEditOneTimeDate == null) break missingId;
            id = R.id.textInputEditTimeSlot;
            com.google.android.material.textfield.TextInputEditText textInputEditTimeSlot = rootView.findViewById(id);
            if (textInputEditTimeSlot == null) break missingId;
            id = R.id.textInputEditMaxVisitors;
            com.google.android.material.textfield.TextInputEditText textInputEditMaxVisitors = rootView.findViewById(id);
            if (textInputEditMaxVisitors == null) break missingId;
            id = R.id.textInputDisplayLocation;
            com.jalletia.one.viewxt.TextInputDisplay textInputDisplayLocation = rootView.findViewById(id);
            if (textInputDisplayLocation == null) break missingId;
            id = R.id.buttonViewMap;
            android.widget.Button buttonViewMap = rootView.findViewById(id);
            if (buttonViewMap == null) break missingId;
            id = R.id.textInputEditHostName;
            com.google.android.material.textfield.TextInputEditText textInputEditHostName = rootView.findViewById(id);
            if (textInputEditHostName == null) break missingId;
            id = R.id.textInputLayoutHostContact;
            com.google.android.material.textfield.TextInputLayout textInputLayoutHostContact = rootView.findViewById(id);
            if (textInputLayoutHostContact == null) break missingId;
            id = R.id.textInputEditHostContact;
            com.google.android.material.textfield.TextInputEditText textInputEditHostContact = rootView.findViewById(id);
            if (textInputEditHostContact == null) break missingId;
            id = R.id.textInputLayoutHostEmail;
            com.google.android.material.textfield.TextInputLayout textInputLayoutHostEmail = rootView.findViewById(id);
            if (textInputLayoutHostEmail == null) break missingId;
            id = R.id.textInputEditHostEmail;
            com.google.android.material.textfield.TextInputEditText textInputEditHostEmail = rootView.findViewById(id);
            if (textInputEditHostEmail == null) break missingId;
            id = R.id.textInputLayoutHostCanceledBy;
            com.google.android.material.textfield.TextInputLayout textInputLayoutHostCanceledBy = rootView.findViewById(id);
            if (textInputLayoutHostCanceledBy == null) break missingId;
            id = R.id.textInputEditHostCanceledBy;
            com.google.android.material.textfield.TextInputEditText textInputEditHostCanceledBy = rootView.findViewById(id);
            if (textInputEditHostCanceledBy == null) break missingId;
            id = R.id.textInputLayoutHostCancellationReason;
            com.google.android.material.textfield.TextInputLayout textInputLayoutHostCancellationReason = rootView.findViewById(id);
            if (textInputLayoutHostCancellationReason == null) break missingId;
            id = R.id.textInputEditHostCancellationReason;
            com.google.android.material.textfield.TextInputEditText textInputEditHostCancellationReason = rootView.findViewById(id);
            if (textInputEditHostCancellationReason == null) break missingId;
            id = R.id.buttonView;
            android.widget.Button buttonView = rootView.findViewById(id);
            if (buttonView == null) break missingId;
            id = R.id.buttonCancel;
            android.widget.Button buttonCancel = rootView.findViewById(id);
            if (buttonCancel == null) break missingId;
            id = R.id.frameLayoutDivider1;
            android.widget.FrameLayout frameLayoutDivider1 = rootView.findViewById(id);
            if (frameLayoutDivider1 == null) break missingId;
            id = R.id.textViewGuests;
            android.widget.TextView textViewGuests = rootView.findViewById(id);
            if (textViewGuests == null) break missingId;
            id = R.id.textViewViewAll;
            android.widget.TextView textViewViewAll = rootView.findViewById(id);
            if (textViewViewAll == null) break missingId;
            id = R.id.recyclerViewGuests;
            androidx.recyclerview.widget.RecyclerView recyclerViewGuests = rootView.findViewById(id);
            if (recyclerViewGuests == null) break missingId;
            return new EventEventDetailsBindingHolder((androidx.constraintlayout.widget.ConstraintLayout) rootView, progress, contentPlaceholder, swipeRefreshLayout, itemContainer, textViewTitle, imageViewEdit, textViewDescription, groupUpcoming, textViewUpcomingDate, textViewUpcomingTime, textViewShareMessage, groupRecurring, textInputEditRecurrenceFreq, textInputEditRecurrencePeriod, groupOneTime, textInputEditOneTimeDate, textInputEditTimeSlot, textInputEditMaxVisitors, textInputDisplayLocation, buttonViewMap, textInputEditHostName, textInputLayoutHostContact, textInputEditHostContact, textInputLayoutHostEmail, textInputEditHostEmail, textInputLayoutHostCanceledBy, textInputEditHostCanceledBy, textInputLayoutHostCancellationReason, textInputEditHostCancellationReason, buttonView, buttonCancel, frameLayoutDivider1, textViewGuests, textViewViewAll, recyclerViewGuests);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
