package app.splash;

import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.cancellation.PastEventsFragment;

import com.google.android.material.navigation.NavigationBarView;
import com.jalletia.one.view.activity.MainActivity;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

/**
 * One object serving three listener roles; target must be the type the called method casts to, so
 * each instance suits only one role.
 */
public final class CompositeListener implements NavigationBarView.OnItemSelectedListener, DoubleFunction, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public CompositeListener(Object obj) {
        this.target = obj;
    }

    @Override  // androidx.swiperefreshlayout.widget.SwipeRefreshLayout$OnRefreshListener
    public void onRefresh() {
        Boolean refresh = Boolean.TRUE;
        ((PastEventsFragment) this.target).loadAllEvents(refresh);
    }

    // Piecewise transfer curve: power segment at or above the threshold, linear segment below it.
    @Override  // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double x) {
        TransferParameters params = (TransferParameters) this.target;
        double scale = params.getA();
        double result;
        // The threshold belongs to the power segment. Example: gamma=2, a=1, b=0, e=0, d=0.5
        // gives x=0.5 → 0.25; below that, result = f + c·x.
        if (x >= params.getD()) {
            result = Math.pow(scale * x + params.getB(), params.getGamma()) + params.getE();
        } else {
            double linear = params.getC() * x;
            result = params.getF() + linear;
        }
        return result;
    }

    @Override  // com.google.android.material.navigation.NavigationBarView$OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem item) {
        // Selection is always reported as handled, so the bar shows the item as selected.
        int itemId = item.getItemId();
        int state = MainActivity.DEFAULT_STATE;
        ((MainActivity) this.target).navigateToMenuItem(itemId);
        return true;
    }
}
