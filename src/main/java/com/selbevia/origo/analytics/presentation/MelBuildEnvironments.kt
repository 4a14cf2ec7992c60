package com.selbevia.origo.analytics.presentation

/**
 * Backends the event-tracking client can send to: the base URL and the certificate pin of its
 * host. The production values are hidden in this tree and stay empty.
 */
enum class MelBuildEnvironments(val baseUrl: String, val sslCertificatePin: String) {
    PROD("", ""),
}
