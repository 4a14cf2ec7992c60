/*
 * Fixed minute steps, each carrying its length in minutes.
 */
package com.jalletia.one.common.utils

enum class MinuteInterval(val minutes: Int) {
    FIVE(5),
    TEN(10),
    FIFTEEN(15),
    TWENTY(20),
    THIRTY(30);
}
