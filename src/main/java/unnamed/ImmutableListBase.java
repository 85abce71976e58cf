package unnamed;

import java.util.AbstractList;

public abstract class ImmutableListBase extends AbstractList<Object> {
    public static final ImmutableIterator EMPTY_ITERATOR = new ImmutableIterator(ImmutableArrayList.EMPTY);
}
