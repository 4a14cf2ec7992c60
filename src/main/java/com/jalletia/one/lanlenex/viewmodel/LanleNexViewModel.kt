package com.jalletia.one.lanlenex.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import app.auth2.AuthRepository
import app.locker.paging.LanleNexRepository
import app.log.DispatcherProvider
import app.state.KeyValueStore

/**
 * View model of the smart-locker feature, built by the DI graph (ViewModelFactoryMap) with the
 * locker request repository; no screen of the tree reads a member of it yet.
 */
class LanleNexViewModel(
    val dispatchers: DispatcherProvider,
    val repository: LanleNexRepository,
    val authRepository: AuthRepository,
    persistentCache: SharedPreferences,
    val volatileCache: KeyValueStore,
) : ViewModel()
