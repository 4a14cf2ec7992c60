package app.splash;

import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.cancellation.PastEventsFragment;

import com.google.android.material.navigation.NavigationBarView;
import com.jalletia.one.view.activity.MainActivity;

import s1.j_2;
import s1.v_2;

/**
 * One object serving three listener roles; target must be the type the called method casts to, so
 * each instance suits only one role.
 */
public final class CompositeListener implements NavigationBarView.OnItemSelectedListener, j_2, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public CompositeListener(Object obj) {
        this.target = obj;
    }

    @Override  // androidx.swiperefreshlayout.widget.SwipeRefreshLayout$OnRefreshListener
    public void onRefresh() {
        Boolean refresh = Boolean.TRUE;
        ((PastEventsFragment) this.target).loadEvents(refresh);
    }

    // Piecewise transfer curve: power segment at or above the threshold, linear segment below it.
    @Override  // s1.j_2
    public double b(double x) {
        v_2 params = (v_2) this.target;
        double scale = params.b;
        double result;
        // The threshold belongs to the power segment. Example: a=2, b=1, c=0, f=0, e=0.5 gives
        // x=0.5 → 0.25; below that, result = g + d·x.
        if (x >= params.e) {
            result = Math.pow(scale * x + params.c, params.a) + params.f;
        } else {
            double linear = params.d * x;
            result = params.g + linear;
        }
        return result;
    }

    @Override  // com.google.android.material.navigation.NavigationBarView$OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem item) {
        // Selection is always reported as handled, so the bar shows the item as selected.
        int itemId = item.getItemId();
        int state = MainActivity.DEFAULT_STATE;
        ((MainActivity) this.target).selectMenuItem(itemId);
        return true;
    }
}
