/*
 * A view model with no state of its own. It exposes the dispatcher provider, building directory
 * repository and auth repository passed to its constructor.
 */
package com.jalletia.one.facility.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.auth2.AuthRepository
import app.log.DispatcherProvider
import booking.paging.BuildingDirectoryRepository
import mu.KotlinLogging

class BuildingDirectoryViewModel constructor(
    val dispatchers: DispatcherProvider,
    val repository: BuildingDirectoryRepository,
    val authRepository: AuthRepository,
    sharedPreferences: SharedPreferences,
) : ViewModel() {

    init {
        KotlinLogging.logger {}
    }
}
