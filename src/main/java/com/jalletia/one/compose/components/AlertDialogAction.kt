package com.jalletia.one.compose.components

/**
 * An enum class representing an action taken on an alert dialog.
 *
 * @property CLOSE_ACTION_CLICKED Clicked the close action.
 * @property PRIMARY_ACTION_CLICKED Clicked the primary action button.
 * @property SECONDARY_ACTION_CLICKED Clicked the secondary action button.
 * @property TERTIARY_ACTION_CLICKED Clicked the tertiary action button.
 * @property CANCELLED The dialog was cancelled.
 */
enum class AlertDialogAction {
    /**
     * The declaration order fixes each constant's ordinal, so reordering changes any value derived
     * from ordinal.
     */
    CLOSE_ACTION_CLICKED,
    PRIMARY_ACTION_CLICKED,
    SECONDARY_ACTION_CLICKED,
    TERTIARY_ACTION_CLICKED,
    CANCELLED,
}
