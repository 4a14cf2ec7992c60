/*
 * Groups three enums that pair each named option with a stored status: Boolean flags for backend
 * acknowledgement and scanning, and display strings for card status, such as ACTIVATED giving
 * "Activated".
 */
package com.jalletia.mobileaccess

class MobileAccessConstants {

  enum class ACKNOWLEDGE_BACKEND_AFTER_ACTIVATED(val status: Boolean) {
    NEED_TO_ACKNOWLEDGE(true),
    NO_NEED_TO_ACKNOWLEDGE(false)
  }

  enum class MOBILE_ACCESS_SCANNING_TYPE(val status: Boolean) {
    TWIST_AND_GO(true),
    NOT_ALLOWED_TWIST_AND_GO(false)
  }

  enum class MOBILE_CARD_STATUS(val status: String) {
    ACTIVATED("Activated"),
    NOT_ACTIVATED("Not activated"),
    PENDING("Pending")
  }

}
