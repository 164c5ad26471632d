// Stand-in for android.arch.paging.DataSource (Architecture Components paging 1.0, not served
// here): a source of pages that can be invalidated once its data has changed.
package android.arch.paging;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource<Key, Value> {
    private final AtomicBoolean invalid = new AtomicBoolean(false);

    DataSource() {
    }

    /** Marks the data as stale: PagedLists stop loading from this source. */
    public void invalidate() {
        invalid.set(true);
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    /** Makes a new DataSource over the same query each time it is asked. */
    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }
}
