/*
 * Pairs each feedback state with a property-name string and a flag for whether it is open.
 */
package com.jalletia.one.feedback.constants

enum class FeedbackState (val sortProperty: String, val isOpen: Boolean) {
    OPEN("submittedDate", true),
    CLOSED("closedDate", false),
}
