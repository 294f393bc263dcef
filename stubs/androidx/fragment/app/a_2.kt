// Adapter for AndroidX Fragment's minified BackStackRecord a_2 (served as FragmentTransaction):
// f(id, fragment, tag, op) = replace, d(allowStateLoss) = commit.
package androidx.fragment.app

class a_2(manager: FragmentManager) {
    private val transaction = manager.beginTransaction()

    fun f(containerId: Int, fragment: Fragment, tag: String?, op: Int) {
        transaction.replace(containerId, fragment, tag)
    }

    fun d(allowStateLoss: Boolean): Int = if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}
