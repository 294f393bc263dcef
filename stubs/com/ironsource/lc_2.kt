// Stand-in for IronSource's config value (minified lc): the default configuration, no fields are read.
package com.ironsource

class lc_2
