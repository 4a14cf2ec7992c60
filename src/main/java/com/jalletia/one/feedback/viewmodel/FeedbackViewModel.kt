package com.jalletia.one.feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.FeedbackSource
import app.feedback2.FeedbackSubmitLoader
import app.feedback2.SystemDataLoader
import app.log.DispatcherProvider
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.feedback.model.Feedback
import kotlinx.coroutines.launch
import mu.KotlinLogging
import java.io.File

/**
 * Exposes the feedback dispatcher provider and source as plain JVM fields.
 */
class FeedbackViewModel(
        @JvmField val dispatchers: DispatcherProvider,
        @JvmField val repository: FeedbackSource,
) : ViewModel() {

    private val logger = KotlinLogging.logger {}

    /** The feedback categories; the form's type spinner lists them after its "choose" row. */
    val categories = MutableLiveData<Resource<List<SystemData>>>()

    /** State of the last submit, observed by the feedback form. */
    val systemDataUi = MutableLiveData<Resource<Unit>>()

    init {
        viewModelScope.launch(dispatchers.main()) { SystemDataLoader(categories, this@FeedbackViewModel).load() }
    }

    /**
     * Sends app feedback of the category at spinner [position] (position 0 is the "choose" row,
     * so category [position] - 1) with [description] and an optional [image].
     */
    fun submitFeedback(position: Int, description: String, image: File?) {
        val type = categories.value?.data?.getOrNull(position - 1)
        if (type == null) {
            logger.warn { "submitFeedback: no feedback category at position $position" }
            systemDataUi.value = Resource.error("No feedback category selected", null)
            return
        }
        viewModelScope.launch(dispatchers.main()) {
            FeedbackSubmitLoader(systemDataUi, this@FeedbackViewModel, Feedback.App(type, description, image)).load()
        }
    }
}
