/*
 * Holds the order request list as UI state in one flow that starts as a default UiState(). The
 * public property is the same MutableStateFlow upcast to StateFlow, not an asStateFlow view.
 */
package com.jalletia.one.community.viewmodel.opc

import androidx.lifecycle.ViewModel

import app.log.DispatcherProvider
import mu.KotlinLogging
import app.community.contract.CartRepositoryContract
import app.collections.UiState

import com.jalletia.one.community.model.domain.OpcOrderRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CartViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: CartRepositoryContract
) : ViewModel() {

    init {
        KotlinLogging.logger {}
    }

    private val _orderRequests = MutableStateFlow<UiState<List<OpcOrderRequest>>>(UiState())
    val orderRequestsFlow: StateFlow<UiState<List<OpcOrderRequest>>> = _orderRequests

}
