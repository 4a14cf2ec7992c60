package app.splash

import android.content.Context
import android.os.Bundle
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import app.ui.ResultAwareActivity

/**
 * Base activity that sets up Hilt component injection.
 */
abstract class HiltBaseActivity : ResultAwareActivity(), jh.b_2<Any> {

    var viewModelHolder: gh.f_2? = null

    /**
     * Lazily created component manager.
     */
    @Volatile
    var componentManager: gh.a_2? = null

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
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val defaultFactory = super.getDefaultViewModelProviderFactory()
        val factories = (ab.f_2.d(fh.a_2.a_3::class.java, this) as fh.a_2.a_3).a()
        return fh.b_2(factories.a, defaultFactory, factories.b)
    }

    /**
     * Returns the component manager, creating it once under [componentLock].
     */
    fun componentManager(): gh.a_2 {
        // Double-checked locking: the volatile field lets the fast path skip the lock once the
        // manager exists.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = gh.a_2(this)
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

        // The view model holder is only set up when the application itself provides a generated
        // component.
        if (application is jh.b_2<*>) {
            val retainedManager = componentManager().d
            val owner = retainedManager.a
            val factory = gh.b_2(retainedManager.b)
            val provider = g5.d_2(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
            val modelClass = gh.c_2.b_2::class
            // The default key mirrors ViewModelProvider's own key format, so the same retained
            // instance is returned across configuration changes.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val holder = (provider.a(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as gh.c_2.b_2).c
            viewModelHolder = holder
            // Creation extras are stored only once; later recreations keep the first value.
            if (holder.a == null) {
                holder.a = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleared on destroy so the retained holder does not keep this activity's extras.
        viewModelHolder?.a = null
    }

}
