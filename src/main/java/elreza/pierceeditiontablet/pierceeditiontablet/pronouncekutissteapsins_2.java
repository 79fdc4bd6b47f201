// Stands for a fastjson-like JSONObject: a Map over the inner map suspendreliablededuce; toString emits JSON.
package elreza.pierceeditiontablet.pierceeditiontablet;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class pronouncekutissteapsins_2 extends AbstractMap<String, Object> implements pronouncekutissteapsins {
    public final Map<String, Object> suspendreliablededuce;

    public pronouncekutissteapsins_2() {
        this(new LinkedHashMap<>());
    }

    public pronouncekutissteapsins_2(Map<String, Object> map) {
        this.suspendreliablededuce = map;
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return suspendreliablededuce.entrySet();
    }

    @Override
    public boolean containsKey(Object key) {
        return suspendreliablededuce.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        return suspendreliablededuce.get(key);
    }

    @Override
    public Object put(String key, Object value) {
        return suspendreliablededuce.put(key, value);
    }

    /** getString: the value's text, or null when absent. */
    @Override
    public String shutinnocent(String key) {
        Object value = suspendreliablededuce.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        return pierceeditiontablet.GSON.toJson(suspendreliablededuce);
    }
}
