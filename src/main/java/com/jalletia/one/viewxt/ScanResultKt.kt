/*
 * Runs action only on a QrCode whose contents are non-null.
 */
package com.jalletia.one.viewxt

inline fun ScanResult2.onQrCode(
    action: (String) -> Unit
) {
    if (this is ScanResult2.QrCode) contents?.let { action(it) }
}
