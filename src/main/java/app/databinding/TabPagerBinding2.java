/*
 * Holds the tab strip and the pager of one inflated layout as public final fields, so callers can
 * wire tabs to pages without looking views up.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 {
    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public TabPagerBinding2(ConstraintLayout constraintLayout, TabLayout tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
