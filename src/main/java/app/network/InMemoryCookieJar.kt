package app.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class InMemoryCookieJar : CookieJar {


    /**
     * Plain HashMap with no synchronisation. Each key holds the last cookie list saved for it.
     */
    val cookieStore = HashMap<String, List<Cookie>>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = cookieStore[url.host]
        return cookies ?: ArrayList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces the stored list rather than merging it, so cookies absent from a later response
        // are dropped.
        cookieStore[url.host] = cookies
    }

}
