/*
 * Tells an event editor whether it creates or updates an event.
 */
package com.jalletia.one.view.utils

enum class EventEditorMode {
    CREATE_NEW_EVENT, UPDATE_EVENT
}
