// Stands for a fastjson-like JSONArray: a List over its inner list.
package elreza.pierceeditiontablet.pierceeditiontablet;

import java.util.AbstractList;
import java.util.List;

public class JsonArray extends AbstractList<Object> {
    public final List<Object> list;

    public JsonArray(List<Object> list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
