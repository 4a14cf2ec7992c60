/*
 * Links each bottom-navigation tab to the fragment class it shows and the menu item that selects
 * it, and converts between tab, fragment and menu id. New tab fragments are built by reflection
 * from the stored class. Tab position and visibility come from lookup tables in `AppConstants`,
 * with defaults for tabs missing from them. The member extensions cast a fragment to one tab's
 * type, or give null when it is some other type.
 */
package com.jalletia.one.view.activity

import about.ui.GeneralSettingsFragment
import androidx.fragment.app.Fragment
import app.booking.BookingListFragment
import app.event.cancellation.EventListFragment
import app.galderix.ui.GalderixListFragment
import app.mobileaccess.ui.MobileAccessFragment
import app.di3.AppConstants
import app.di3.ViewIds
import kotlin.reflect.KClass

/**
 * `fromFragment` and `fromMenuId` test entries in declaration order, so if two entries shared a
 * menu id, the earlier one would win.
 */
enum class TabFragment(val fragmentClass: KClass<out Fragment>, val menuId: Int) {
    ACCESS(MobileAccessFragment::class, ViewIds.navAccess),
    BOOKING(BookingListFragment::class, ViewIds.navFacilities),
    GALDERIX(GalderixListFragment::class, ViewIds.navHotdesks),
    EVENTS(EventListFragment::class, ViewIds.navEvents),
    SUPPORT(GeneralSettingsFragment::class, ViewIds.navSupport);

    /**
     * Each read creates a new instance through the class's no-argument constructor; a fragment
     * class without one makes this throw.
     */
    val newFragment: Fragment
        get() = fragmentClass.java.getDeclaredConstructor().newInstance()

    /**
     * A tab missing from the table gets 0, the same as a tab placed at 0, so the two compare as
     * equal order when slide direction is picked.
     */
    val order: Int get() = AppConstants.tabPositions[this] ?: 0
    /**
     * Tabs missing from the table count as hidden.
     */
    val visible: Boolean get() = AppConstants.tabEnabled[this] ?: false

    companion object {
        /**
         * Compares the exact runtime class, so a null fragment or a subclass of a tab fragment
         * gives null.
         */
        fun fromFragment(fragment: Fragment?): TabFragment? = when (fragment?.javaClass?.kotlin) {
            ACCESS.fragmentClass -> ACCESS
            BOOKING.fragmentClass -> BOOKING
            GALDERIX.fragmentClass -> GALDERIX
            EVENTS.fragmentClass -> EVENTS
            SUPPORT.fragmentClass -> SUPPORT
            else -> null
        }

        fun fromMenuId(menuId: Int): TabFragment? = when (menuId) {
            ACCESS.menuId -> ACCESS
            BOOKING.menuId -> BOOKING
            GALDERIX.menuId -> GALDERIX
            EVENTS.menuId -> EVENTS
            SUPPORT.menuId -> SUPPORT
            else -> null
        }
    }

    /**
     * These are member extensions, so they can only be called where a `TabFragment` is the
     * receiver in scope.
     */
    fun KClass<MobileAccessFragment>.tryCast(fragment: Fragment): MobileAccessFragment? =
        try { javaObjectType.cast(fragment) } catch (e: ClassCastException) { null }

    fun KClass<BookingListFragment>.tryCastBooking(fragment: Fragment): BookingListFragment? =
        try { javaObjectType.cast(fragment) } catch (e: ClassCastException) { null }

    fun KClass<GalderixListFragment>.tryCastGalderix(fragment: Fragment): GalderixListFragment? =
        try { javaObjectType.cast(fragment) } catch (e: ClassCastException) { null }

    fun KClass<EventListFragment>.tryCastEvents(fragment: Fragment): EventListFragment? =
        try { javaObjectType.cast(fragment) } catch (e: ClassCastException) { null }

    fun KClass<GeneralSettingsFragment>.tryCastSupport(fragment: Fragment): GeneralSettingsFragment? =
        try { javaObjectType.cast(fragment) } catch (e: ClassCastException) { null }
}
