// Stand-in for kotlin-stdlib's JDK7PlatformImplementations.ReflectSdkVersion: the Android SDK version, or null off Android.
package kg

object a_2 {
    @JvmField
    val b: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}
