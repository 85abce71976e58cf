package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ImmutableIterator implements Iterator<Object> {
    private final List<Object> list;
    private int index;

    public ImmutableIterator(List<Object> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        return list.get(index++);
    }
}
