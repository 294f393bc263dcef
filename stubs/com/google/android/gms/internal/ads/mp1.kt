// Stands for an AdMob-internal object (mp1) that DownloadManager keeps in an unused logger field;
// only its constructor is called.
package com.google.android.gms.internal.ads

class mp1(val kind: Int, val flags: Int)
