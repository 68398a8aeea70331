// Stand-in for WorkManager's Data: a key-value map.
package b.b;

import java.util.HashMap;
import java.util.Map;

public class e_2 {

    private final Map<String, Object> values;

    public e_2(Map<String, ?> values) {
        this.values = new HashMap<>(values);
    }

    public Map<String, Object> getKeyValueMap() {
        // Returns the live map, which callers can change, whereas WorkManager's Data gives an
        // unmodifiable view.
        return values;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public int getInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }
}
