package config

/** A part of the app that brings remote-config defaults and reads the config when it changes. */
interface ConfigSource {
    /**
     * Default values keyed by remote-config parameter name.
     */
    fun defaults(): Map<String, Any>

    /**
     * Called from RemoteConfig.refresh with forceRestart passed through unchanged.
     */
    fun applyRemoteConfig(forceRestart: Boolean, appRemoteConfig: RemoteConfig)
}
