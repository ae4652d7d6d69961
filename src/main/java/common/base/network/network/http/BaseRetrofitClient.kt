/*
 * Builds a Retrofit service on a fresh OkHttpClient for each call, with Gson conversion and the
 * base URL from serverBaseUrl(); subclasses customise the client only through handleBuilder.
 */
package common.base.network.network.http

import com.tj.wifi.omnipotentkey.util.serverBaseUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class BaseRetrofitClient {

    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /** hostType 1 (the only one the app uses) is the app's server at the "base_url" setting. */
    fun <S> createService(serviceClass: Class<S>, hostType: Int): S {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
        // Runs after the 15-second timeouts are set, so a subclass may replace them as well as add
        // interceptors or a cookie jar.
        handleBuilder(builder)
        return Retrofit.Builder()
            .baseUrl(serverBaseUrl())
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }
}
