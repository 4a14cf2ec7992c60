/*
 * Holds the state of an ordering screen as a set of StateFlows, one per kind of result, and every
 * one starts from a default UiState(). The public properties are the same MutableStateFlow objects
 * upcast to StateFlow rather than asStateFlow views, so readers hold the very object that is
 * written to. StateFlow keeps only the latest value and replays it to each new collector, so the
 * screen can re-subscribe and still receive the last result.
 */
package com.jalletia.one.community.viewmodel.opc

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

import app.auth2.AuthRepository
import app.state.KeyValueStore
import app.log.DispatcherProvider
import mu.KotlinLogging
import app.booking.logging.ClassNameProvider
import app.community.contract.ChatRepositoryContract
import app.collections.UiState

import com.jalletia.one.common.model.PagedData
import com.jalletia.one.community.model.domain.OpcCartItems
import com.jalletia.one.community.model.domain.OpcCategory
import com.jalletia.one.community.model.domain.OpcItem
import com.jalletia.one.community.model.domain.OpcMenuGroup
import com.jalletia.one.community.model.domain.OpcOrderReceipt
import com.jalletia.one.community.model.domain.OpcRetailStore
import com.jalletia.one.community.model.domain.OpcSearchDropDown
import com.jalletia.one.community.model.domain.OpcSearchResult
import com.jalletia.one.community.model.domain.OpcSection
import com.jalletia.one.community.model.domain.OrderItemListByUuid

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * persistentCache has no val, so it is usable only during construction, while the other four
 * dependencies are private properties.
 */
class OpcViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: ChatRepositoryContract,
    private val authRepository: AuthRepository,
    persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore
    ) : ViewModel(), ClassNameProvider {

    init {
        KotlinLogging.logger {}
    }

    private val _orderReceipts = MutableStateFlow<UiState<List<OpcOrderReceipt>>>(UiState())
    val orderReceiptsFlow: StateFlow<UiState<List<OpcOrderReceipt>>> = _orderReceipts

    private val _categories = MutableStateFlow<UiState<List<OpcCategory>>>(UiState())
    val categoriesFlow: StateFlow<UiState<List<OpcCategory>>> = _categories

    private val _sections = MutableStateFlow<UiState<List<OpcSection>>>(UiState())
    val sectionsFlow: StateFlow<UiState<List<OpcSection>>> = _sections

    /**
     * _retailStore and _storeDetail share the OpcRetailStore payload but are separate holders, so
     * loading a store's detail leaves the retail store value unchanged.
     */
    private val _retailStore = MutableStateFlow<UiState<OpcRetailStore>>(UiState())
    val retailStoreFlow: StateFlow<UiState<OpcRetailStore>> = _retailStore

    private val _searchDropDown = MutableStateFlow<UiState<List<OpcSearchDropDown>>>(UiState())
    val searchDropDownFlow: StateFlow<UiState<List<OpcSearchDropDown>>> = _searchDropDown

    /**
     * _searchDropDown holds a list while this holds one OpcSearchResult, so the two are set and
     * observed independently.
     */
    private val _searchResult = MutableStateFlow<UiState<OpcSearchResult>>(UiState())
    val searchResultFlow: StateFlow<UiState<OpcSearchResult>> = _searchResult

    private val _storeDetail = MutableStateFlow<UiState<OpcRetailStore>>(UiState())
    val storeDetailFlow: StateFlow<UiState<OpcRetailStore>> = _storeDetail

    private val _menuGroups = MutableStateFlow<UiState<List<OpcMenuGroup>>>(UiState())
    val menuGroupsFlow: StateFlow<UiState<List<OpcMenuGroup>>> = _menuGroups

    private val _items = MutableStateFlow<UiState<List<OpcItem>>>(UiState())
    val itemsFlow: StateFlow<UiState<List<OpcItem>>> = _items

    /**
     * _cartItems and _cartItemsDetail both hold OpcCartItems, and a write to one leaves the
     * other's value as it was.
     */
    private val _cartItems = MutableStateFlow<UiState<OpcCartItems>>(UiState())
    val cartItemsFlow: StateFlow<UiState<OpcCartItems>> = _cartItems

    private val _cartItemsDetail = MutableStateFlow<UiState<OpcCartItems>>(UiState())
    val cartItemsDetailFlow: StateFlow<UiState<OpcCartItems>> = _cartItemsDetail

    /**
     * Unlike the other list holders, the items here come wrapped in PagedData rather than as a
     * bare List inside the UiState.
     */
    private val _pagedOrderItems =
        MutableStateFlow<UiState<PagedData<OrderItemListByUuid>>>(UiState())
    val pagedOrderItemsFlow: StateFlow<UiState<PagedData<OrderItemListByUuid>>> = _pagedOrderItems

}
