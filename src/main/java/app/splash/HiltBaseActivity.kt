package app.splash

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import app.ui.ResultAwareActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base activity that sets up Hilt component injection.
 */
abstract class HiltBaseActivity : ResultAwareActivity(), GeneratedComponentManagerHolder {

    /**
     * Lazily created component manager.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    /**
     * Component manager lock
     */
    val componentLock = Any()

    /**
     * Hilt injection flag
     */
    var injected = false

    /**
     * Injection runs when the context becomes available, before onCreate, so injected members can
     * be used there.
     */
    init {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    /**
     * Returns the generated component.
     */
    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * ViewModelProvider factory
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Returns the component manager, creating it once under [componentLock].
     */
    override fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the volatile field lets the fast path skip the lock once the
        // manager exists.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Injects this activity once.
     */
    open fun inject() {
        // Set before injecting so a second context callback or subclass call never injects twice.
        if (!injected) {
            injected = true
            (generatedComponent() as HostAttachListener).onHostAttached(this as ContentActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The retained saved-state holders are only set up when the application itself provides a
        // generated component.
        if (application is GeneratedComponentManager<*>) {
            componentManager().initSavedStateHandleHolders()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleared on destroy so the retained holder does not keep this activity's extras.
        if (application is GeneratedComponentManager<*>) {
            componentManager?.clearSavedStateHandleHolders()
        }
    }

}
