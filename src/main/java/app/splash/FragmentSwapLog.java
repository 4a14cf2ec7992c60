/*
 * Pairs a tag with a target, and the constructor used sets the behaviour. The ContentActivity
 * constructor sets kind 0 for a back-stack log line; the LoginFragment constructor sets kind 1 to
 * swap the login fragment.
 */
package app.splash;

import app.login2.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentSwapLog implements Function0 {
    public final int kind;
    public final Object target;
    public final String tag;

    public FragmentSwapLog(ContentActivity contentActivity, String str) {
        this.kind = 0;
        this.tag = str;
        this.target = contentActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ContentActivity contentActivity = (ContentActivity) this.target;
                // The count is read when invoke runs, not at construction. For example, tag Main
                // with two entries gives Main.swapFragment: backStackEntryCount = 2.
                int count = contentActivity.getSupportFragmentManager().getBackStackEntryCount();
                return this.tag + ".swapFragment: backStackEntryCount = " + count;
            default:
                ((LoginFragment) this.target).swapFragment(this.tag);
                return Unit.INSTANCE;
        }
    }

    public FragmentSwapLog(LoginFragment loginFragment, String str) {
        this.kind = 1;
        this.target = loginFragment;
        this.tag = str;
    }
}
