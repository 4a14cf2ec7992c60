/*
 * Models three kinds of feedback as variants of one sealed interface, so a `when` over Feedback
 * must cover General, Handyman and App. Each variant fixes its own feedbackType string. Fields a
 * variant does not collect are declared in the class body with private setters that nothing sets,
 * so they stay null and take no part in equals, hashCode or copy. @Keep stops shrinking from
 * removing or renaming these classes.
 */
package com.jalletia.one.feedback.model

import androidx.annotation.Keep
import com.jalletia.one.common.model.SystemData
import java.io.File

sealed interface Feedback {

    val type: SystemData?
    val feedbackType: String
    val description: String
    val contactNumber: String?
    val placeOfVisit: String?
    val image: File?

    @Keep
    data class General(
        override val type: SystemData,
        override val description: String,
        override val placeOfVisit: String,
        override val image: File?
    ) : Feedback {
        override var contactNumber: String? = null
            private set
        override val feedbackType: String = "GENERAL"
    }

    /**
     * Unlike General and App, Handyman accepts a null type as well as a null contact number.
     */
    @Keep
    data class Handyman(
        override val type: SystemData?,
        override val description: String,
        override val contactNumber: String?,
        override val image: File?
    ) : Feedback {
        override var placeOfVisit: String? = null
            private set
        override val feedbackType: String = "HANDYMAN"
    }

    @Keep
    data class App(
        override val type: SystemData,
        override val description: String,
        override val image: File?
    ) : Feedback {
        override var contactNumber: String? = null
            private set
        override var placeOfVisit: String? = null
            private set
        override val feedbackType: String = "APP"
    }
}
