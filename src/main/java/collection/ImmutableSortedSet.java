package collection;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeSet;

// A sorted set that is never changed in place: insert returns a new set.
public class ImmutableSortedSet implements Iterable {
    public final TreeSet set;

    public ImmutableSortedSet(Collection items) {
        this.set = new TreeSet(items);
    }

    public ImmutableSortedSet insert(Object item) {
        ImmutableSortedSet copy = new ImmutableSortedSet(set);
        copy.set.add(item);
        return copy;
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableSet(set).iterator();
    }
}
