// Stand-in for the reflected ActivityThread members of AndroidX core's ActivityRecreator (its
// classes are not public): used by RecreateRunnable below API 28 only.
package app.activity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityReflection {
    private val threadClass: Class<*>? = try { Class.forName("android.app.ActivityThread") } catch (e: Throwable) { null }

    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    @JvmField val recordField: Field = field("mMainThread")

    @JvmField val tokenField: Field = field("mToken")

    /** ActivityThread.performStopActivity with two parameters. */
    @JvmField val altRecordField: Method? = method("performStopActivity", IBinder, Boolean::class.javaPrimitiveType!!)

    /** ActivityThread.performStopActivity with three parameters. */
    @JvmField val altTokenField: Method? =
        method("performStopActivity", IBinder, Boolean::class.javaPrimitiveType!!, String::class.java)

    /** ActivityThread.requestRelaunchActivity, relaunching on API 26 and 27. */
    @JvmField val relaunchMethod: Method? = threadClass?.declaredMethods
        ?.firstOrNull { it.name == "requestRelaunchActivity" && it.parameterTypes.size == 9 }?.apply { isAccessible = true }

    private val IBinder get() = android.os.IBinder::class.java

    private fun field(name: String): Field = Activity::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun method(name: String, vararg types: Class<*>): Method? =
        try { threadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true } } catch (e: Throwable) { null }
}
