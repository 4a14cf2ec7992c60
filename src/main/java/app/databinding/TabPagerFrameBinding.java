/*
 * Holds a TabLayout and a ViewPager2 as final fields set once in the constructor, which takes
 * views already found rather than looking them up.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerFrameBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerFrameBinding(
            @NonNull ConstraintLayout view,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager
    ) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
