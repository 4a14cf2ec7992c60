/*
 * Shows a fragment in the main activity's container and keeps the bottom navigation in step with
 * it. For a tab fragment, the back stack is first popped down to one entry. The matching nav item
 * is then selected with navigation switched off for that change. If a fragment with the same tag
 * is already visible, nothing else happens. Otherwise the slide direction is chosen from the two
 * tabs' `order` values, the fragment is added or swapped in, and the transaction is optionally put
 * on the back stack before it is committed.
 */
package com.jalletia.one.view.activity

import androidx.fragment.app.Fragment
import app.di3.AnimationResources

class TabSwitchCoroutine(
    val activity: MainActivity,
    val fragment: Fragment,
    val animated: Boolean,
    val addToBackStack: Boolean,
) {
    suspend operator fun invoke() {
        val isTabFragment = TabFragment.fromFragment(fragment) != null
        val dispatcher = activity.actionDispatcher

        if (isTabFragment) {
            val fm = activity.supportFragmentManager
            // `popBackStackImmediate` runs at once, so the count drops on each pass and the loop
            // stops with one entry left.
            while (fm.backStackEntryCount > 1) {
                dispatcher.debug { "Popping back stack" }
                fm.popBackStackImmediate()
            }
        }

        // The tag is the class name, so any fragment of the same class already in the manager
        // counts as existing, even when it is a different instance.
        val tag = fragment::class.java.name
        dispatcher.debug { "Showing fragment $tag" }
        val existingFragment = activity.supportFragmentManager.findFragmentByTag(tag)
        dispatcher.debug { "Existing fragment: $existingFragment" }
        dispatcher.debug { "Updating selected tab" }
        // Temporary listener so that changing the selected item does not trigger navigation
        activity.binding.bottomNavigation.setOnItemSelectedListener { true }
        // A fragment that is not a tab selects the activity's start menu item.
        activity.binding.bottomNavigation.selectedItemId = TabFragment.fromFragment(fragment)?.menuId ?: activity.startMenuId
        // Puts the real listener back, so that only user taps navigate.
        activity.binding.bottomNavigation.setOnItemSelectedListener { navItem -> activity.navigateToMenuItem(navItem.itemId); true }

        // When this matches, no transaction runs: the passed instance is not shown and the back
        // stack is left alone.
        if (existingFragment != null && existingFragment.isVisible) {
            dispatcher.debug { "Fragment already visible" }
        } else {
            val transaction = activity.supportFragmentManager.beginTransaction()
            // Non-tab fragments count as order 0. For example, going from order 1 to order 3 takes
            // the first branch, so the new fragment enters from the right.
            val currentOrder = TabFragment.fromFragment(activity.findVisibleFragment())?.order ?: 0
            val newOrder = TabFragment.fromFragment(fragment)?.order ?: 0

            // Set custom animations based on direction
            when {
                currentOrder < newOrder -> {
                    transaction.setCustomAnimations(
                        AnimationResources.enter_from_right,
                        AnimationResources.exit_to_left,
                        AnimationResources.enter_from_left,
                        AnimationResources.exit_to_right
                    )
                }

                currentOrder > newOrder -> {
                    transaction.setCustomAnimations(
                        AnimationResources.enter_from_left,
                        AnimationResources.exit_to_right,
                        AnimationResources.enter_from_right,
                        AnimationResources.exit_to_left
                    )
                }

                else -> {
                    // Equal orders, including two non-tab fragments, use the same animations as
                    // moving forward.
                    transaction.setCustomAnimations(
                        AnimationResources.enter_from_right,
                        AnimationResources.exit_to_left,
                        AnimationResources.enter_from_left,
                        AnimationResources.exit_to_right
                    )
                }
            }

            // Animated switches add on top and remove the outgoing fragment, which plays its exit animation;
            // otherwise the container's content is replaced.
            if (animated) {
                dispatcher.debug { "Adding fragment" }
                // Removing the visible fragment in the same transaction lets its exit animation
                // play while the new one enters.
                activity.findVisibleFragment()?.let { transaction.remove(it) }
                transaction.add(activity.binding.container.id, fragment, tag)
            } else {
                dispatcher.debug { "Replacing fragment" }
                // Replace removes every fragment in the container, not just the visible one.
                transaction.replace(activity.binding.container.id, fragment, tag)
            }

            dispatcher.debug { "addToBackStack=$addToBackStack" }
            dispatcher.debug { "Back stack entries: ${activity.supportFragmentManager.backStackEntryCount}" }
            if (addToBackStack) {
                // On back, the transaction is reversed using the last two animations passed to
                // `setCustomAnimations`.
                transaction.addToBackStack(tag)
            }
            dispatcher.debug { "Committing transaction in $activity" }
            // `commit` is carried out later, not at once, and throws if the activity has already
            // saved its state.
            transaction.commit()
        }
    }
}
