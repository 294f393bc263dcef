// Stands for Remote Config's RolloutsStateFactory (minified): i = the rollouts state of fetched configs.
package v7;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public class e_2 {
    public Object i(tc.d_2 configs) throws FirebaseRemoteConfigException {
        // Gives back the configs unchanged and never throws, where Remote Config builds a rollouts
        // state from them.
        return configs;
    }
}
