/*
 * Outcome of a scan: decoded text, possibly null, or a cancel.
 */
package com.jalletia.one.viewxt

sealed class ScanResult2 {
    data class QrCode(val contents: String?): ScanResult2()
    object Cancelled: ScanResult2()
}
