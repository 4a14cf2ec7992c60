/*
 * Base for HidAlertActivity that injects once a context exists: the constructor registers a
 * ContextAvailableListener, whose callback calls inject, which hands the concrete activity to the
 * generated component.
 */
package app.splash;

import androidx.fragment.app.Fragment;

import com.jalletia.one.view.activity.HidAlertActivity;

import org.jetbrains.annotations.Nullable;

public abstract class HidAlertBaseActivity extends ContentActivity {
    public boolean injected2 = false;

    public HidAlertBaseActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        // The flag makes repeated context callbacks a no-op, so injection happens at most once per
        // instance.
        if (!this.injected2) {
            this.injected2 = true;
            ((HidAlertListener) generatedComponent()).onHidAlert((HidAlertActivity) this);
        }
    }

    @Override
    public void openScreen(@Nullable Class<? extends Fragment> screen) {
        // Any navigation request just closes this activity; the requested screen is ignored.
        finish();
    }
}
