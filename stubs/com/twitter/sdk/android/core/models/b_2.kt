// Stand-in for Twitter Kit's BindingValues (not served): a card's values by name.
package com.twitter.sdk.android.core.models

class b_2(val values: Map<String, Any?> = emptyMap())
