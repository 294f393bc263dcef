// Adapter for the minified name of AndroidX MutableLiveData (served): i = set the value (posted when
// off the main thread), d = value, e = observe, j = removeObserver.
package androidx.lifecycle

import android.os.Looper

open class g0_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun i(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun d(): T? = value

    fun e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun j(observer: Observer<in T>) = removeObserver(observer)
}
