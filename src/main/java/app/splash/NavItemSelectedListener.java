/*
 * Navigation listener that accepts every selection without acting on it; returning true lets the
 * tapped item show as selected.
 */
package app.splash;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    @Override  // com.google.android.material.navigation.NavigationBarView$OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }
}
