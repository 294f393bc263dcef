// Plain stand-ins for Twitter Kit's GuestAuthInterceptor, GuestAuthNetworkInterceptor and OAuth1aInterceptor (not served; sign-in is not rebuilt): requests pass unchanged.
package interceptor

import com.twitter.sdk.android.core.k_2
import com.twitter.sdk.android.core.o_2
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(@Suppress("unused") private val config: k_2) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class SessionInterceptor(
    @Suppress("unused") private val session: o_2,
    @Suppress("unused") private val config: k_2
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
