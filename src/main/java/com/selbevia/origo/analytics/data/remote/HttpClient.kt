package com.selbevia.origo.analytics.data.remote

/** HTTP methods of the tracking backend calls; the name is the request method sent. */
enum class HttpClient {
    GET,
    POST,
}
