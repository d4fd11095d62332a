/*
 * A read-only list: AbstractList makes add, set and remove throw. The constructor copies the given
 * list, so later changes to the caller's list do not show here.
 */
package app.data;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** An animation's frames, in order; fixed once made. */
public final class FrameList extends AbstractList<Object> {
    private final List<Object> items;

    public FrameList(List<Object> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
