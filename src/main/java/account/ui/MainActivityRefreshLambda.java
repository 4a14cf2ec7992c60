/*
 * Callback that ignores its Integer argument and, when the account fragment currently has a main
 * activity, logs the user out and opens login. It always returns Unit.
 */
package account.ui;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivityRefreshLambda implements Function1<Integer, Unit> {
    public final AccountFragment fragment;

    public MainActivityRefreshLambda(AccountFragment fr) {
        this.fragment = fr;
    }

    @Override
    public final Unit invoke(Integer p1) {
        MainActivity activity = this.fragment.getMainActivity();
        if (activity != null) {
            activity.logoutAndOpenLogin();
        }
        return Unit.INSTANCE;
    }
}
