/*
 * Runs the injected CounterCallback's reset in viewModelScope, so the launched call is cancelled
 * when the ViewModel is cleared.
 */
package com.jalletia.one.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.CounterCallback
import kotlinx.coroutines.launch

class RefreshTokenCounterViewModel constructor(
    private val repository: CounterCallback
) : ViewModel() {
    fun incrementCounter(){
        viewModelScope.launch {
            repository.reset()
        }
    }
}
