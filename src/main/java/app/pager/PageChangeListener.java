/*
 * ViewPager2 page callback that requests a refresh with false both when the scroll state changes
 * and when a page is selected. The new state and position are not passed on to the Refresher.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final FragmentStateAdapterBase.Refresher refresher;
    public PageChangeListener(FragmentStateAdapterBase.Refresher refresher) {
        this.refresher = refresher;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int state) {
        refresher.refresh(false);
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int pos) {
        refresher.refresh(false);
    }
}
