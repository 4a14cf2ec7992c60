package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Two coordinator layouts are kept. The order of the constructor arguments differs from the order
 * of the fields.
 */
public final class MainScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public final BottomNavigationView bottomNavigation;
    public final CoordinatorLayout coordinatorLayout;
    public final CoordinatorLayout secondaryCoordinator;
    public final FragmentContainerView fragmentContainer;
    public final FrameLayout contentFrame;
    public final TextView badgeText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * Argument order is bottom nav, badge, subtitle, container, frame, two coordinators, title,
     * toolbar. Changing it needs every call site updated.
     */
    public MainScreenBinding(
            @NonNull ConstraintLayout view,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull TextView badgeText,
            @NonNull TextView subtitleText,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull FrameLayout contentFrame,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull CoordinatorLayout secondaryCoordinator,
            @NonNull TextView titleText,
            @NonNull Toolbar appToolbar
    ) {
        this.rootView = view;
        this.bottomNavigation = bottomNavigation;
        // The first coordinator argument goes to coordinatorLayout and the second to
        // secondaryCoordinator.
        this.coordinatorLayout = coordinatorLayout;
        this.secondaryCoordinator = secondaryCoordinator;
        this.fragmentContainer = fragmentContainer;
        this.contentFrame = contentFrame;
        this.badgeText = badgeText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        // The field is named toolbar, but the parameter is appToolbar.
        this.toolbar = appToolbar;
    }
}
