/*
 * Routes one callback to one of three handlers, casting the stored target and the incoming
 * argument to whatever the selected kind expects. Kind 0 takes a Resource, registers an
 * UndoActionProvider in the FacilityViewModel's resultCallbacks and returns a LiveData built by
 * ResourceStatusEmitter. Kind 1 takes the login initialization Resource and drives the
 * LoginFragment's progress, navigation and error snackbar according to its status. Any other kind
 * takes a String and refreshes the EventEditorFragment's recurrence views.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.liveData
import androidx.core.os.bundleOf
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import app.event.cancellation.EventEditorFragment
import kotlin.coroutines.EmptyCoroutineContext
import logging.dispatch
import logging.dispatchError
import app.login2.ErrorResultHandler
import app.login2.InfoSheetInitializer
import app.login2.LoginFragment
import app.di3.StringIds
import app.signup.OfficeSelectionFragment
import app.signup.UserTypeFragment
import app.splash.SplashCallbackLambda

// kind selects the callback: 0 facility result, 1 login initialization result, otherwise recurrence refresh
class FacilityResultHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kind and target must match; a mismatched target or argument fails its cast with a
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> with(p1 as Resource<*>) {
            (target as FacilityViewModel).resultCallbacks.add(
                UndoActionProvider(this, 0),
            )
            // Only kind 0 returns a value, a LiveData; the other branches return Unit.
            liveData(context = EmptyCoroutineContext, block = ResourceStatusEmitter(this, null))
        }
        1 -> with(p1 as Resource<*>) {
            val fragment = target as LoginFragment
            when (status) {
                Status.LOADING -> {
                    dispatch(fragment.pendingActions, InfoSheetInitializer())
                    fragment.loginActivity?.showProgress()
                }
                Status.SUCCESS -> {
                    fragment.loginActivity?.hideProgress()
                    // A null data payload is treated as an empty list, so it takes the
                    // UserTypeFragment route.
                    val offices = this.data as List<*>? ?: emptyList<Any>()

                    dispatch(fragment.pendingActions, SplashCallbackLambda(offices, 4))

                    // No offices leads to user type selection; otherwise the office list is handed
                    // to OfficeSelectionFragment under "ARG_OFFICES".
                    if (offices.isEmpty()) {
                        fragment.loginActivity?.addFragment(
                            UserTypeFragment(),
                            hideToolbar = true,
                            openFromRight = false,
                        )
                    } else {
                        fragment.loginActivity?.addFragment(
                            OfficeSelectionFragment().apply {
                                arguments = bundleOf("ARG_OFFICES" to offices)
                            },
                            hideToolbar = true,
                            openFromRight = false,
                        )
                    }
                }
                else -> {
                    // Any status other than LOADING or SUCCESS is handled as an error here, and
                    // the Resource's message is shown in the snackbar.
                    dispatchError(fragment.pendingActions, ErrorResultHandler(this))
                    fragment.loginActivity?.hideProgress()
                    fragment.loginActivity?.showSnackbar(
                        StringIds.unable_to_get_initialization_data,
                        message,
                    )
                }
            }
            Unit
        }
        else -> {
            // The cast only checks the argument's type; its value is unused.
            p1 as String
            (target as EventEditorFragment).updateRecurrenceViews()
            Unit
        }
    }
}
