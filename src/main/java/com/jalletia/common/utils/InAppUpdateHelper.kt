/*
 * Holds a nested enum of five update outcomes, ranging from required to error.
 */
package com.jalletia.common.utils

class InAppUpdateHelper {
  enum class UpdateType {
    REQUIRED,
    OPTIONAL,
    NO_ACTION_NEEDED,
    NO_UPDATE,
    ERROR
  }
}
