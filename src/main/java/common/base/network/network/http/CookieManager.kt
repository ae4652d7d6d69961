/*
 * Stores cookies in one in-memory map keyed by host, guarded by synchronizing on that map, and
 * exposes it as an OkHttp CookieJar.
 */
package common.base.network.network.http

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** Keeps the cookies servers set (per host, in memory) and sends them back. */
object CookieManager {
    private val cookies = HashMap<String, List<Cookie>>()

    private val jar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) = synchronized(cookies) {
            // New cookies replace stored ones of the same name: stored a=1 and b=2, plus a
            // response setting b=3, leaves a=1 and b=3.
            val kept = cookies[url.host()].orEmpty().filter { old -> list.none { it.name() == old.name() } }
            cookies[url.host()] = kept + list
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(cookies) {
            // Matching follows Cookie.matches; expired cookies are skipped here but stay stored.
            cookies[url.host()].orEmpty().filter { it.matches(url) && it.expiresAt() > System.currentTimeMillis() }
        }
    }

    fun cookieJar(): CookieJar = jar
}
