// Stand-in for Unity Ads' filtering collector (the inlined Flow.filter of AndroidWebViewContainer; its predicate is not in the first commit): hands each value on.
package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.FlowCollector

class FilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(value)
    }
}
