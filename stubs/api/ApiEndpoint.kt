// Stand-in for Twitter Kit's TwitterApi (not served): the API's base address.
package api

class ApiEndpoint(@Suppress("UNUSED_PARAMETER") kind: Int) {
    val baseUrl: String = "https://api.twitter.com"
}
