/*
 * Holds the screen state for posts, the marketplace and chat as independent holders, each a
 * private MutableStateFlow read through a public StateFlow. Every holder starts from
 * ApiResponseHandler.failureResource(), so a new collector first receives that value and later
 * whatever is assigned to the matching private flow. Several holders share a payload type but stay
 * separate, so a result written to _postLike is never seen by collectors of _post or _postEdit. A
 * StateFlow keeps only its latest value and replays it to each new collector, so state lasts as
 * long as the ViewModel instance.
 */
package com.jalletia.one.community.viewmodel

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

import app.auth2.AuthRepository
import app.state.KeyValueStore
import app.log.ApiResponseHandler
import app.log.DispatcherProvider
import mu.KotlinLogging
import app.booking.logging.ClassNameProvider
import app.community.contract.ChatRepositoryContract

import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.community.model.MarketplaceSettings
import com.jalletia.one.community.model.PostDetails
import com.jalletia.one.community.model.domain.BlackListState
import com.jalletia.one.community.model.domain.ChatMessage.Content as ChatMessageContent
import com.jalletia.one.community.model.domain.ChatSubject.Content as ChatSubjectContent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * persistentCache has no val, so it is reachable only from initializers during construction, while
 * the other dependencies are stored as private properties.
 */
class CommunityViewModel(
    private val dispatchers: DispatcherProvider,
    private val repository: ChatRepositoryContract,
    private val authRepository: AuthRepository,
    persistentCache: SharedPreferences,
    private val volatileCache: KeyValueStore
) : ViewModel(), ClassNameProvider {
    init {
        KotlinLogging.logger {}
    }

    // Start Post
    //region _systemData

    private val _systemData = MutableStateFlow<Resource<List<SystemData>>>(ApiResponseHandler.failureResource())
    /**
     * asStateFlow returns a read-only view that cannot be cast back to MutableStateFlow, so
     * _systemData can only be assigned from inside this class.
     */
    val systemDataFlow: StateFlow<Resource<List<SystemData>>> = _systemData.asStateFlow()

    /**
     * Has the same payload type as _systemData and _systemInfo but is a separate holder, so a list
     * stored here does not replace theirs.
     */
    private val _systemDataList = MutableStateFlow<Resource<List<SystemData>>>(ApiResponseHandler.failureResource())
    val systemDataListFlow: StateFlow<Resource<List<SystemData>>> = _systemDataList.asStateFlow()

    //endregion
    private val _postList = MutableStateFlow<Resource<List<PostDetails>>>(ApiResponseHandler.failureResource())
    /**
     * Only the newest value is kept: if two lists are assigned in quick succession, a slow
     * collector may see only the second.
     */
    val postListFlow: StateFlow<Resource<List<PostDetails>>> = _postList.asStateFlow()

    /**
     * _post, _postDetail, _postComment, _postLike, _postShare, _postReport and _postEdit all carry
     * Resource<PostDetails>. Keeping them apart lets each action report its own result without
     * overwriting the others.
     */
    private val _post = MutableStateFlow<Resource<PostDetails>>(ApiResponseHandler.failureResource())
    val postFlow: StateFlow<Resource<PostDetails>> = _post.asStateFlow()

    private val _systemInfo = MutableStateFlow<Resource<List<SystemData>>>(ApiResponseHandler.failureResource())
    val systemInfoFlow: StateFlow<Resource<List<SystemData>>> = _systemInfo.asStateFlow()

    private val _postDetail = MutableStateFlow<Resource<PostDetails>>(ApiResponseHandler.failureResource())
    val postDetailFlow: StateFlow<Resource<PostDetails>> = _postDetail.asStateFlow()

    private val _postComment = MutableStateFlow<Resource<PostDetails>>(ApiResponseHandler.failureResource())
    val postCommentFlow: StateFlow<Resource<PostDetails>> = _postComment.asStateFlow()

    private val _postLike = MutableStateFlow<Resource<PostDetails>>(ApiResponseHandler.failureResource())
    val postLikeFlow: StateFlow<Resource<PostDetails>> = _postLike.asStateFlow()

    private val _postShare = MutableStateFlow<Resource<PostDetails>>(ApiResponseHandler.failureResource())
    val postShareFlow: StateFlow<Resource<PostDetails>> = _postShare.asStateFlow()

    private val _postReport = MutableStateFlow<Resource<PostDetails>>(ApiResponseHandler.failureResource())
    val postReportFlow: StateFlow<Resource<PostDetails>> = _postReport.asStateFlow()

    private val _postEdit = MutableStateFlow<Resource<PostDetails>>(ApiResponseHandler.failureResource())
    val postEditFlow: StateFlow<Resource<PostDetails>> = _postEdit.asStateFlow()
    // End Post

    // Start Marketplace

    private val _marketplaceSettings = MutableStateFlow<Resource<MarketplaceSettings>>(ApiResponseHandler.failureResource())
    val marketplaceSettingsFlow: StateFlow<Resource<MarketplaceSettings>> = _marketplaceSettings.asStateFlow()

    // End Marketplace

    // Start Chat

    private val _resultText = MutableStateFlow<Resource<String>>(ApiResponseHandler.failureResource())
    /**
     * StateFlow skips an assignment equal to its current value, so writing the same Resource twice
     * in a row emits once if Resource compares by value.
     */
    val resultTextFlow: StateFlow<Resource<String>> = _resultText.asStateFlow()

    private val _unitResult = MutableStateFlow<Resource<Unit>>(ApiResponseHandler.failureResource())
    /**
     * The Unit payload carries nothing, so collectors can act only on the Resource status.
     */
    val unitResultFlow: StateFlow<Resource<Unit>> = _unitResult.asStateFlow()

    private val _objectResult = MutableStateFlow<Resource<Any>>(ApiResponseHandler.failureResource())
    /**
     * The payload is typed as Any, so collectors must check its runtime type before using it.
     */
    val objectResultFlow: StateFlow<Resource<Any>> = _objectResult.asStateFlow()

    /**
     * The two nested Content types are imported under aliases so that the chat subject and chat
     * message classes, both named Content, can be used together.
     */
    private val _chatSubjects = MutableStateFlow<Resource<List<ChatSubjectContent>>>(ApiResponseHandler.failureResource())
    val chatSubjectsFlow: StateFlow<Resource<List<ChatSubjectContent>>> = _chatSubjects.asStateFlow()

    private val _chatMessages = MutableStateFlow<Resource<List<ChatMessageContent>>>(ApiResponseHandler.failureResource())
    val chatMessagesFlow: StateFlow<Resource<List<ChatMessageContent>>> = _chatMessages.asStateFlow()

    private val _blackListState = MutableStateFlow<Resource<BlackListState>>(ApiResponseHandler.failureResource())
    val blackListStateFlow: StateFlow<Resource<BlackListState>> = _blackListState.asStateFlow()

    // End Chat
}
