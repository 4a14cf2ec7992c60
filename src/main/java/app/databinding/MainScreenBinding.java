/*
 * Binds a shell layout made of title bar controls, a FrameLayout container, a progress bar, two
 * snackbar anchors and an optional bottom navigation. inflate creates the layout and hands its
 * root to bind. bind looks up the required views one by one and throws with the name of the first
 * missing one. Otherwise it passes them, together with the bottom navigation, to the private
 * constructor. The root is kept as a plain View, so no cast can fail on it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import app.R;

/**
 * View binding of layout activity_base: the title bar (toolbar, left and right buttons, title),
 * the fragment container, the progress overlay, the two snackbar anchors and the bottom
 * navigation.
 */
public final class MainScreenBinding {
    /**
     * Private, and reachable only through getRoot.
     */
    @NonNull
    private final View rootView;

    /**
     * May be null, because bind looks it up without a check, so callers must test it before use.
     */
    public final BottomNavigationView bottomNavigation;
    public final MaterialButton buttonTitleBarLeft;
    public final MaterialButton buttonTitleBarRight;
    /**
     * Required views: bind throws before construction if any of them is absent.
     */
    public final FrameLayout container;
    public final ProgressBar progressContainer;
    public final CoordinatorLayout snackbarAnchor;
    public final CoordinatorLayout snackbarAnchorError;
    public final TextView textViewTitleBarTitle;
    public final Toolbar toolbar;

    /** The snackbar anchors under their earlier names: the ordinary one and the error one. */
    public final CoordinatorLayout coordinatorLayout;
    public final CoordinatorLayout secondaryCoordinator;
    /** The title bar's title, as {@link #textViewTitleBarTitle}. */
    public final TextView titleText;

    /**
     * Only bind calls this, and bottomNavigation is the one argument allowed to be null.
     */
    private MainScreenBinding(
            @NonNull View rootView,
            @Nullable BottomNavigationView bottomNavigation,
            @NonNull MaterialButton buttonTitleBarLeft,
            @NonNull MaterialButton buttonTitleBarRight,
            @NonNull FrameLayout container,
            @NonNull ProgressBar progressContainer,
            @NonNull CoordinatorLayout snackbarAnchor,
            @NonNull CoordinatorLayout snackbarAnchorError,
            @NonNull TextView textViewTitleBarTitle,
            @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.buttonTitleBarLeft = buttonTitleBarLeft;
        this.buttonTitleBarRight = buttonTitleBarRight;
        this.container = container;
        this.progressContainer = progressContainer;
        this.snackbarAnchor = snackbarAnchor;
        this.snackbarAnchorError = snackbarAnchorError;
        this.textViewTitleBarTitle = textViewTitleBarTitle;
        this.toolbar = toolbar;
        this.coordinatorLayout = snackbarAnchor;
        this.secondaryCoordinator = snackbarAnchorError;
        this.titleText = textViewTitleBarTitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so that inflate returns the layout root. Attaching is done below, and
        // only when asked.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup, so the throw after the block names the missing view; e.g. a
        // layout lacking the toolbar ends with id equal to R.id.toolbar.
        int id;
        missingId: {
            // The bottom navigation is only in MainActivity's variant of the layout.
            BottomNavigationView bottomNavigation = rootView.findViewById(R.id.bottomNavigationView);
            id = R.id.buttonTitleBarLeft;
            MaterialButton buttonTitleBarLeft = rootView.findViewById(id);
            if (buttonTitleBarLeft == null) break missingId;
            id = R.id.buttonTitleBarRight;
            MaterialButton buttonTitleBarRight = rootView.findViewById(id);
            if (buttonTitleBarRight == null) break missingId;
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) break missingId;
            id = R.id.progressContainer;
            ProgressBar progressContainer = rootView.findViewById(id);
            if (progressContainer == null) break missingId;
            id = R.id.snackbarAnchor;
            CoordinatorLayout snackbarAnchor = rootView.findViewById(id);
            if (snackbarAnchor == null) break missingId;
            id = R.id.snackbarAnchorError;
            CoordinatorLayout snackbarAnchorError = rootView.findViewById(id);
            if (snackbarAnchorError == null) break missingId;
            id = R.id.textViewTitleBarTitle;
            TextView textViewTitleBarTitle = rootView.findViewById(id);
            if (textViewTitleBarTitle == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) break missingId;
            // The root is passed on as found, with no cast.
            return new MainScreenBinding(rootView, bottomNavigation, buttonTitleBarLeft, buttonTitleBarRight,
                    container, progressContainer, snackbarAnchor, snackbarAnchorError, textViewTitleBarTitle,
                    toolbar);
        }
        // Runs only after a break, and turns the pending id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
