package app.pager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.LongSparseArray
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 adapter whose pages are fragments, added to the owner's child fragment manager as
 * their page is bound. The page shown is resumed, the others are held at STARTED; pages that are
 * no longer bound are removed, keeping their saved state, and the state of all pages survives the
 * owner's state saving (see [saveState] and [restoreState]).
 */
abstract class FragmentStateAdapterBase(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : RecyclerView.Adapter<PageViewHolder>(), PageStateSaver {

    constructor(fragment: Fragment) : this(fragment.childFragmentManager, fragment.lifecycle)

    private val fragments = LongSparseArray<Fragment>()
    private val savedStates = LongSparseArray<Fragment.SavedState?>()
    private val itemIdToViewHolder = LongSparseArray<Int>()
    private var refresher: Refresher? = null

    /** Set while restored pages wait to be bound again; cleared by [DeferredRefresh]. */
    @JvmField
    var refreshPending = false
    private var hasStaleFragments = false

    init {
        super.setHasStableIds(true)
    }

    abstract fun createFragment(position: Int): Fragment

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        check(refresher == null)
        refresher = Refresher().also { it.register(recyclerView) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        refresher?.unregister(recyclerView)
        refresher = null
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.id = View.generateViewId()
        container.isSaveEnabled = false
        return PageViewHolder(container)
    }

    final override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val itemId = holder.itemId
        val viewHolderId = holder.itemView.id
        val boundItemId = itemForViewHolder(viewHolderId)
        // The holder is being reused for another page: the old page's fragment goes.
        if (boundItemId != null && boundItemId != itemId) {
            removeFragment(boundItemId)
            itemIdToViewHolder.remove(boundItemId)
        }
        itemIdToViewHolder.put(itemId, viewHolderId)
        ensureFragment(position)
        // A container kept attached to the window but out of the hierarchy gets its fragment
        // once it is laid out in place again.
        val container = holder.itemView as FrameLayout
        if (ViewCompat.isAttachedToWindow(container)) {
            container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    if (container.parent != null) {
                        container.removeOnLayoutChangeListener(this)
                        placeFragmentInViewHolder(holder)
                    }
                }
            })
        }
        performRefresh()
    }

    final override fun onViewAttachedToWindow(holder: PageViewHolder) {
        placeFragmentInViewHolder(holder)
        performRefresh()
    }

    final override fun onViewRecycled(holder: PageViewHolder) {
        val boundItemId = itemForViewHolder(holder.itemView.id)
        if (boundItemId != null) {
            removeFragment(boundItemId)
            itemIdToViewHolder.remove(boundItemId)
        }
    }

    final override fun onFailedToRecycleView(holder: PageViewHolder): Boolean = true

    override fun getItemId(position: Int): Long = position.toLong()

    open fun containsItem(itemId: Long): Boolean = itemId >= 0 && itemId < itemCount

    final override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException("Stable Ids are required for the adapter to function properly")
    }

    /** Removes the fragments of pages that are gone, or, after a restore, no longer bound. */
    fun performRefresh() {
        if (!hasStaleFragments || shouldDelayFragmentTransactions()) return
        val toRemove = mutableSetOf<Long>()
        for (ix in 0 until fragments.size()) {
            val itemId = fragments.keyAt(ix)
            if (!containsItem(itemId)) {
                toRemove.add(itemId)
                itemIdToViewHolder.remove(itemId)
            }
        }
        if (!refreshPending) {
            hasStaleFragments = false
            for (ix in 0 until fragments.size()) {
                val itemId = fragments.keyAt(ix)
                if (!isFragmentViewBound(itemId)) toRemove.add(itemId)
            }
        }
        toRemove.forEach { removeFragment(it) }
    }

    private fun isFragmentViewBound(itemId: Long): Boolean {
        if (itemIdToViewHolder.containsKey(itemId)) return true
        val view = fragments[itemId]?.view ?: return false
        return view.parent != null
    }

    private fun itemForViewHolder(viewHolderId: Int): Long? {
        var boundItemId: Long? = null
        for (ix in 0 until itemIdToViewHolder.size()) {
            if (itemIdToViewHolder.valueAt(ix) == viewHolderId) {
                check(boundItemId == null) { "A ViewHolder can only be bound to one item at a time." }
                boundItemId = itemIdToViewHolder.keyAt(ix)
            }
        }
        return boundItemId
    }

    private fun ensureFragment(position: Int) {
        val itemId = getItemId(position)
        if (!fragments.containsKey(itemId)) {
            val fragment = createFragment(position)
            fragment.setInitialSavedState(savedStates[itemId])
            fragments.put(itemId, fragment)
        }
    }

    private fun placeFragmentInViewHolder(holder: PageViewHolder) {
        val fragment = checkNotNull(fragments[holder.itemId]) { "No fragment for a bound page." }
        val container = holder.itemView as FrameLayout
        val view = fragment.view
        check(fragment.isAdded || view == null) { "A fragment that is not added has a view." }
        when {
            // Added, view not created yet: attach it when it is.
            fragment.isAdded && view == null -> scheduleViewAttach(fragment, container)
            // Added with a view: make sure the view is in this holder's container.
            fragment.isAdded -> if (view!!.parent != container) attachViewToContainer(view, container)
            !shouldDelayFragmentTransactions() -> {
                scheduleViewAttach(fragment, container)
                fragmentManager.beginTransaction()
                    .add(fragment, "f" + holder.itemId)
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    .commitNow()
                refresher?.refresh(false)
            }
            fragmentManager.isDestroyed -> Unit
            // State already saved: add the fragment once the owner can take transactions again.
            else -> lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                    if (shouldDelayFragmentTransactions()) return
                    source.lifecycle.removeObserver(this)
                    if (ViewCompat.isAttachedToWindow(holder.itemView)) placeFragmentInViewHolder(holder)
                }
            })
        }
    }

    private fun scheduleViewAttach(fragment: Fragment, container: FrameLayout) {
        fragmentManager.registerFragmentLifecycleCallbacks(
            FragmentViewCreatedListener(this, fragment, container), false
        )
    }

    private fun removeFragment(itemId: Long) {
        val fragment = fragments[itemId] ?: return
        (fragment.view?.parent as? FrameLayout)?.removeAllViews()
        if (!containsItem(itemId)) savedStates.remove(itemId)
        if (!fragment.isAdded) {
            fragments.remove(itemId)
            return
        }
        if (shouldDelayFragmentTransactions()) {
            hasStaleFragments = true
            return
        }
        if (containsItem(itemId)) {
            savedStates.put(itemId, fragmentManager.saveFragmentInstanceState(fragment))
        }
        fragmentManager.beginTransaction().remove(fragment).commitNow()
        fragments.remove(itemId)
    }

    private fun shouldDelayFragmentTransactions(): Boolean = fragmentManager.isStateSaved

    final override fun saveState(): Bundle {
        val state = Bundle(fragments.size() + savedStates.size())
        for (ix in 0 until fragments.size()) {
            val itemId = fragments.keyAt(ix)
            val fragment = fragments[itemId]
            if (fragment != null && fragment.isAdded) {
                fragmentManager.putFragment(state, KeyBuilder.appendLong(KEY_PREFIX_FRAGMENT, itemId), fragment)
            }
        }
        for (ix in 0 until savedStates.size()) {
            val itemId = savedStates.keyAt(ix)
            if (containsItem(itemId)) {
                state.putParcelable(KeyBuilder.appendLong(KEY_PREFIX_STATE, itemId), savedStates[itemId])
            }
        }
        return state
    }

    final override fun restoreState(bundle: Parcelable) {
        check(savedStates.isEmpty() && fragments.isEmpty()) { "Expected the adapter to be 'fresh' while restoring state." }
        val state = bundle as Bundle
        if (state.classLoader == null) state.classLoader = javaClass.classLoader
        for (key in state.keySet()) {
            when {
                isKey(key, KEY_PREFIX_FRAGMENT) -> {
                    val fragment = fragmentManager.getFragment(state, key)
                    if (fragment != null) fragments.put(key.substring(KEY_PREFIX_FRAGMENT.length).toLong(), fragment)
                }
                isKey(key, KEY_PREFIX_STATE) -> {
                    val itemId = key.substring(KEY_PREFIX_STATE.length).toLong()
                    @Suppress("DEPRECATION")
                    val saved = state.getParcelable<Fragment.SavedState>(key)
                    if (containsItem(itemId)) savedStates.put(itemId, saved)
                }
                else -> throw IllegalArgumentException("Unexpected key in savedState: $key")
            }
        }
        if (!fragments.isEmpty()) {
            // Restored pages get a grace period to be bound again before unbound ones are removed.
            hasStaleFragments = true
            refreshPending = true
            performRefresh()
            val handler = Handler(Looper.getMainLooper())
            val refresh = DeferredRefresh(this)
            lifecycle.addObserver(HandlerCleanupObserver(handler, refresh))
            handler.postDelayed(refresh, GRACE_WINDOW_TIME_MS)
        }
    }

    /**
     * Keeps the page shown RESUMED and the other pages STARTED, on page changes, data changes and
     * the owner's lifecycle changes.
     */
    inner class Refresher {
        private var pageChangeListener: PageChangeListener? = null
        private var dataObserver: DataChangeListener? = null
        private var lifecycleObserver: RefreshLifecycleObserver? = null
        private var viewPager: ViewPager2? = null
        private var primaryItemId = RecyclerView.NO_ID

        fun register(recyclerView: RecyclerView) {
            val pager = inferViewPager(recyclerView)
            viewPager = pager
            pageChangeListener = PageChangeListener(this).also { pager.registerOnPageChangeCallback(it) }
            dataObserver = DataChangeListener(this).also { registerAdapterDataObserver(it) }
            lifecycleObserver = RefreshLifecycleObserver(this).also { lifecycle.addObserver(it) }
        }

        fun unregister(recyclerView: RecyclerView) {
            pageChangeListener?.let { inferViewPager(recyclerView).unregisterOnPageChangeCallback(it) }
            dataObserver?.let { unregisterAdapterDataObserver(it) }
            lifecycleObserver?.let { lifecycle.removeObserver(it) }
            viewPager = null
        }

        fun refresh(dataSetChanged: Boolean) {
            if (shouldDelayFragmentTransactions()) return
            val pager = viewPager ?: return
            if (pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return
            if (fragments.isEmpty() || itemCount == 0) return
            val currentItem = pager.currentItem
            if (currentItem >= itemCount) return
            val currentItemId = getItemId(currentItem)
            if (currentItemId == primaryItemId && !dataSetChanged) return
            val current = fragments[currentItemId]
            if (current == null || !current.isAdded) return
            primaryItemId = currentItemId
            val transaction = fragmentManager.beginTransaction()
            var toResume: Fragment? = null
            for (ix in 0 until fragments.size()) {
                val itemId = fragments.keyAt(ix)
                val fragment = fragments.valueAt(ix)
                if (!fragment.isAdded) continue
                if (itemId != primaryItemId) {
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                } else {
                    toResume = fragment
                }
                fragment.setMenuVisibility(itemId == primaryItemId)
            }
            if (toResume != null) transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED)
            if (!transaction.isEmpty) transaction.commitNow()
        }

        private fun inferViewPager(recyclerView: RecyclerView): ViewPager2 =
            recyclerView.parent as? ViewPager2
                ?: throw IllegalStateException("Expected ViewPager2 instance. Got: ${recyclerView.parent}")
    }

    /** Reports every kind of change to the adapter's data as one [onChanged]. */
    abstract class AdapterObserver : RecyclerView.AdapterDataObserver() {
        abstract override fun onChanged()

        final override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()

        final override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = onChanged()

        final override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

        final override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

        final override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
    }

    companion object {
        private const val KEY_PREFIX_FRAGMENT = "f#"
        private const val KEY_PREFIX_STATE = "s#"
        private const val GRACE_WINDOW_TIME_MS = 10_000L

        private fun isKey(key: String, prefix: String): Boolean =
            key.startsWith(prefix) && key.length > prefix.length

        /** Puts [view] alone into [container], taking it out of any other parent first. */
        @JvmStatic
        fun attachViewToContainer(view: View, container: FrameLayout) {
            check(container.childCount <= 1) { "A page container holds at most one view." }
            if (view.parent == container) return
            if (container.childCount > 0) container.removeAllViews()
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }
    }
}
