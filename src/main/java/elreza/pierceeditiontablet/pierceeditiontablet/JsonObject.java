// Stands for a fastjson-like JSONObject: a Map over its inner map; toString emits JSON.
package elreza.pierceeditiontablet.pierceeditiontablet;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JsonObject extends AbstractMap<String, Object> implements StringLookup {
    public final Map<String, Object> map;

    public JsonObject() {
        this(new LinkedHashMap<>());
    }

    public JsonObject(Map<String, Object> map) {
        this.map = map;
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return map.entrySet();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public Object put(String key, Object value) {
        return map.put(key, value);
    }

    /** getString: the value's text, or null when absent. */
    @Override
    public String getString(String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        return Json.GSON.toJson(map);
    }
}
