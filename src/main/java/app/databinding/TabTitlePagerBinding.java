/*
 * Holds a TabLayout, a title TextView and a ViewPager2 from a ConstraintLayout screen as final
 * fields. The constructor stores views already found and performs no lookup.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabTitlePagerBinding {
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    /**
     * Argument order is tabs, title, pager.
     */
    public TabTitlePagerBinding(
            @NonNull ConstraintLayout view,
            @NonNull TabLayout tabLayout,
            @NonNull TextView titleText,
            @NonNull ViewPager2 viewPager
    ) {
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
