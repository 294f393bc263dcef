// Stands for OkHttp 4's RouteSelector under its minified name: e = the address whose proxies it tries.
package mh

import okhttp3.Address

class o_2(@JvmField val e: Address)
