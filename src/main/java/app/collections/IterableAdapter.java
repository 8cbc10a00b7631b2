package app.collections;

import java.util.Iterator;

import iteration.ObjectIterable;

/**
 * Exposes any Iterable as an ObjectIterable. Iteration goes straight to the source's own iterator.
 */
public final class IterableAdapter implements ObjectIterable<Object> {
    public final Iterable source;

    public IterableAdapter(Iterable source) {
        this.source = source;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.source.iterator();
    }
}
