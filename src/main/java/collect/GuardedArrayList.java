/*
 * Wraps ArrayList so that each overridden mutator calls a subclass hook before delegating to
 * ArrayList, letting a subclass refuse a change by throwing from that hook. The overrides are
 * final, so subclasses cannot route around the check on these paths.
 */
package collect;

import java.util.ArrayList;
import java.util.Collection;

public abstract class GuardedArrayList<E> extends ArrayList<E> {
    /**
     * Only pre-sizes the backing array; the hook is not consulted during construction.
     */
    public GuardedArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    // Called before every change to the list.
    public abstract void ensureMutable();

    @Override public final void add(int index, E object) {
        // The hook runs before the insert, so a throw leaves size and contents as they were.
        ensureMutable();
        super.add(index, object);
    }

    @Override public final boolean add(E object) {
        ensureMutable();
        return super.add(object);
    }

    @Override public final boolean addAll(int index, Collection<? extends E> collection) {
        ensureMutable();
        return super.addAll(index, collection);
    }

    @Override public final boolean addAll(Collection<? extends E> collection) {
        ensureMutable();
        return super.addAll(collection);
    }

    @Override public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override public final E remove(int index) {
        ensureMutable();
        return super.remove(index);
    }

    @Override public final boolean remove(Object object) {
        ensureMutable();
        return super.remove(object);
    }

    @Override public final boolean removeAll(Collection<?> collection) {
        ensureMutable();
        return super.removeAll(collection);
    }

    /**
     * Widens ArrayList's protected removeRange to public while still calling the hook first.
     */
    @Override public final void removeRange(int start, int end) {
        ensureMutable();
        super.removeRange(start, end);
    }

    @Override public final boolean retainAll(Collection<?> collection) {
        ensureMutable();
        return super.retainAll(collection);
    }

    @Override public final E set(int index, E object) {
        ensureMutable();
        return super.set(index, object);
    }
}
