/*
 * Activity base that performs injection at most once per instance. The constructor registers a
 * MainContextListener. inject casts the generated component to MainActivityCallback and passes
 * this instance, cast to MainActivity, to onAttach.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

public abstract class InjectedMainActivityBase extends ContentActivity {
    public boolean injected = false;

    public InjectedMainActivityBase() {
        addOnContextAvailableListener(new MainContextListener(this));
    }

    @Override
    public final void inject() {
        // The injected flag makes repeat calls do nothing, so onAttach runs at most once.
        if (!injected) {
            injected = true;
            MainActivityCallback generatedComponent =
                (MainActivityCallback) generatedComponent();
            // This cast requires the concrete subclass to be MainActivity; any other subclass
            // throws ClassCastException here.
            MainActivity mainActivity = (MainActivity) this;
            ((MainActivityCallback) generatedComponent).onAttach(mainActivity);
        }
    }
}
