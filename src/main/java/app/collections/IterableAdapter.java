package app.collections;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Exposes any Iterable as a Sequence. Iteration goes straight to the source's own iterator.
 */
public final class IterableAdapter implements Sequence<Object> {
    public final Iterable source;

    public IterableAdapter(Iterable source) {
        this.source = source;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.source.iterator();
    }
}
