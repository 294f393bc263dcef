// Stands for Remote Config's ConfigContainer (minified): d = the A/B experiments.
package tc;

import org.json.JSONArray;

public class d_2 {
    public final JSONArray d = new JSONArray();
}
