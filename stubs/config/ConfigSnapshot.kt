// Stands for Firebase Remote Config's fetched container as DispatchRunnable kind 8 reads it: the
// personalization assignments and the config values.
package config

import org.json.JSONObject

class ConfigSnapshot(@JvmField val assignments: JSONObject, @JvmField val values: JSONObject)
