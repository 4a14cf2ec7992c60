/*
 * Maps each of four promotion sort options to a field-name string in value.
 */
package com.jalletia.one.community.constants

enum class PromoSorting(val value: String) {
    START_DATE("promotionStartDate"),
    END_DATE("promotionEndDate"),
    PUBLISH_START_DATE("publishStartDate"),
    PUBLISH_END_DATE("publishEndDate");
}
