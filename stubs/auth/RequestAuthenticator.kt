// Plain stand-in for Twitter Kit's GuestAuthenticator (not served; sign-in is not rebuilt): it never retries a refused request.
package auth

import com.twitter.sdk.android.core.k_2
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class RequestAuthenticator(@Suppress("unused") private val config: k_2) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? = null
}
