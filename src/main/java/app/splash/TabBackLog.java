/*
 * Depending on kind, either builds a log line naming the tab selected when going back, or opens a
 * screen on MainActivity.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.activity.TabFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabBackLog implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public TabBackLog(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                int state = MainActivity.DEFAULT_STATE;
                // The selected bottom navigation item is read when invoke runs and mapped to a
                // TabFragment through fromMenuId to build the goBack line.
                int selectedItemId = mainActivity.getBinding().bottomNavigation.getSelectedItemId();
                return "goBack: selectedTabFragment = " + TabFragment.Companion.fromMenuId(selectedItemId);
            default:
                MainActivity mainActivity2 = this.activity;
                int contentState = ContentActivity.CONTENT_STATE;
                // Other kinds call openScreen with null and return Unit, so this path changes the
                // UI instead of producing text.
                mainActivity2.openScreen(null);
                return Unit.INSTANCE;
        }
    }
}
