package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;

/**
 * View binding of layout galderix_booking_details_fragment: the pull-to-refresh root, the details
 * content, and the error shown instead of it when the details cannot be loaded.
 */
public final class GalderixBookingDetailsBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View errorLayout;

    private GalderixBookingDetailsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View contentLayout,
            @NonNull View errorLayout) {
        this.rootView = rootView;
        this.swipeRefresh = rootView;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalderixBookingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.galderix_booking_details_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalderixBookingDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentPlaceholder;
            View contentLayout = rootView.findViewById(id);
            if (contentLayout == null) break missingId;
            id = R.id.errorTextView;
            View errorLayout = rootView.findViewById(id);
            if (errorLayout == null) break missingId;
            return new GalderixBookingDetailsBinding((SwipeRefreshLayout) rootView, contentLayout, errorLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
