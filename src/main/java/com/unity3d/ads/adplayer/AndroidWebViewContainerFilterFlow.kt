package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps an upstream flow so each collection routes values through a FilterCollector before they
 * reach the downstream collector.
 */
class AndroidWebViewContainerFilterFlow<T>(private val upstream: Flow<out T>): Flow<T> {
    /**
     * Each call builds a fresh FilterCollector, so no filter state carries over between separate
     * collections.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // Create a filtering collector that wraps the downstream collector
        val filterCollector = FilterCollector(collector)
        
        // Collect from upstream with the filter collector
        upstream.collect(filterCollector)
    }
}
