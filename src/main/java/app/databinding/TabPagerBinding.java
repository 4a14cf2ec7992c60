/*
 * Pairs a TabLayout with a ViewPager2 from a ConstraintLayout screen, so both reach callers
 * through one object. Both fields are final and set by the constructor.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public TabPagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager
    ) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
