// Stands for Remote Config's ConfigCacheClient (minified): b = the cached configs.
package tc;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 {
    private d_2 configs;

    /**
     * Always a task of null here; Remote Config reads its stored configs.
     */
    public Task<d_2> b() {
        return Tasks.forResult(configs);
    }
}
