// Stands for a fastjson-like JSONArray: a List over the inner list suspendreliablededuce.
package elreza.pierceeditiontablet.pierceeditiontablet;

import java.util.AbstractList;
import java.util.List;

public class lothobgoblins_2 extends AbstractList<Object> {
    public final List<Object> suspendreliablededuce;

    public lothobgoblins_2(List<Object> list) {
        this.suspendreliablededuce = list;
    }

    @Override
    public Object get(int index) {
        return suspendreliablededuce.get(index);
    }

    @Override
    public int size() {
        return suspendreliablededuce.size();
    }
}
