package app.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class InMemoryCookieJar : CookieJar {


    /**
     * Plain HashMap, accessed while synchronised on itself. Each key holds the cookies saved for it.
     */
    val cookieStore = HashMap<String, List<Cookie>>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = synchronized(cookieStore) { cookieStore[url.host] }
        return cookies ?: ArrayList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Merges into the stored list; a cookie with the same name, domain and path replaces the
        // stored one.
        synchronized(cookieStore) {
            val kept = cookieStore[url.host].orEmpty().filter { old ->
                cookies.none { it.name == old.name && it.domain == old.domain && it.path == old.path }
            }
            cookieStore[url.host] = kept + cookies
        }
    }

}
