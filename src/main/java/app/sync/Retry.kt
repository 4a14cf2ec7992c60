package app.sync

import analytics.client.AnalyticsClient
import app.network.ApiResponse
import app.network.RemoteApi
import app.network.RemoteServiceClient

/** The upload side of the tracker's sync: posts a batch of stored events to the tracking backend. */
class Retry(client: AnalyticsClient) {

    // Built on first upload: the HTTP client is pinned to the backend host of the client's environment.
    private val service: RemoteApi by lazy { RemoteServiceClient(client) }

    /** Posts [body], the JSON array of the batch's events. */
    fun upload(body: String): ApiResponse = service.postRaw(body)
}
