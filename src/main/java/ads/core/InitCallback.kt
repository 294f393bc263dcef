package ads.core

/**
 * Told once the ad SDK has finished initializing.
 */
interface InitCallback {
    /**
     * Called after the manager is marked initialized, so loads started here are not deferred.
     */
    fun onInitialized()
}
