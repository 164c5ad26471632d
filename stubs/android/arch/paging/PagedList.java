// Stand-in for android.arch.paging.PagedList (paging 1.0, not served here): a list that loads its
// items from a PositionalDataSource page by page. Its size is the source's total count; items not
// loaded yet read as null. build() loads the first range on the calling thread. Unlike the
// library (which does it in loadAround), get(index) itself asks for every page within
// prefetchDistance of index, so reading near the end of what is loaded fetches the next pages on
// the fetch executor; they are stored and reported on the notify executor. A source that has
// become invalid is not read again.
package android.arch.paging;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {
    private final PositionalDataSource<T> dataSource;
    private final Config config;
    private final Executor notifyExecutor;
    private final Executor fetchExecutor;
    private final List<T> items = new ArrayList<>();
    private boolean[] requestedPages = new boolean[0];
    private final List<WeakReference<Callback>> callbacks = new ArrayList<>();
    private volatile boolean detached;

    private PagedList(PositionalDataSource<T> dataSource, final Config config, Executor notifyExecutor,
                      Executor fetchExecutor) {
        this.dataSource = dataSource;
        this.config = config;
        this.notifyExecutor = notifyExecutor;
        this.fetchExecutor = fetchExecutor;
        dataSource.loadInitial(new PositionalDataSource.LoadInitialParams(0, config.initialLoadSizeHint, config.pageSize),
                new PositionalDataSource.LoadInitialCallback<T>() {
                    @Override
                    public void onResult(List<T> data, int position, int totalCount) {
                        items.addAll(Collections.<T>nCopies(totalCount, null));
                        requestedPages = new boolean[(totalCount + config.pageSize - 1) / config.pageSize];
                        for (int page = position / config.pageSize; page * config.pageSize < position + data.size(); page++) {
                            requestedPages[page] = true;
                        }
                        store(position, data);
                    }
                });
    }

    @Override
    public T get(int index) {
        T item = items.get(index);
        loadAround(index);
        return item;
    }

    @Override
    public int size() {
        return items.size();
    }

    /** The items as they are now, without loading anything. */
    public List<T> snapshot() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    /** The callback hears of pages that arrive later; the list holds it weakly. */
    public void addWeakCallback(Callback callback) {
        callbacks.add(new WeakReference<>(callback));
    }

    public void removeWeakCallback(Callback callback) {
        for (Iterator<WeakReference<Callback>> it = callbacks.iterator(); it.hasNext(); ) {
            Callback held = it.next().get();
            if (held == null || held == callback) {
                it.remove();
            }
        }
    }

    private void loadAround(int index) {
        int pageSize = config.pageSize;
        int lastPage = Math.min(items.size() - 1, index + config.prefetchDistance) / pageSize;
        for (int page = Math.max(0, index - config.prefetchDistance) / pageSize; page <= lastPage; page++) {
            if (!requestedPages[page]) {
                requestedPages[page] = true;
                loadPage(page * pageSize, Math.min(pageSize, items.size() - page * pageSize));
            }
        }
    }

    private void loadPage(final int start, final int count) {
        fetchExecutor.execute(() -> {
            if (detached || dataSource.isInvalid()) {
                detached = true;
                return;
            }
            dataSource.loadRange(new PositionalDataSource.LoadRangeParams(start, count),
                    new PositionalDataSource.LoadRangeCallback<T>() {
                        @Override
                        public void onResult(final List<T> data) {
                            notifyExecutor.execute(() -> {
                                store(start, data);
                                for (WeakReference<Callback> ref : new ArrayList<>(callbacks)) {
                                    Callback callback = ref.get();
                                    if (callback != null) {
                                        callback.onChanged(start, data.size());
                                    }
                                }
                            });
                        }
                    });
        });
    }

    private void store(int start, List<T> data) {
        for (int i = 0; i < data.size(); i++) {
            items.set(start + i, data.get(i));
        }
    }

    /** Told which positions have been filled in by a page load. */
    public abstract static class Callback {
        public abstract void onChanged(int position, int count);
    }

    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final int initialLoadSizeHint;

        private Config(int pageSize, int prefetchDistance, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize;
            private int prefetchDistance;
            private int initialLoadSizeHint;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            /** How close to an item not yet loaded a read must come for its page to be fetched. */
            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                return new Config(pageSize, prefetchDistance, initialLoadSizeHint);
            }
        }
    }

    public static final class Builder<Key, Value> {
        private final DataSource<Key, Value> dataSource;
        private final Config config;
        private Executor notifyExecutor;
        private Executor fetchExecutor;

        public Builder(DataSource<Key, Value> dataSource, Config config) {
            this.dataSource = dataSource;
            this.config = config;
        }

        /** Where loaded pages are stored and reported (the main thread in an app). */
        public Builder<Key, Value> setNotifyExecutor(Executor notifyExecutor) {
            this.notifyExecutor = notifyExecutor;
            return this;
        }

        /** Where later pages are read from the data source. */
        public Builder<Key, Value> setFetchExecutor(Executor fetchExecutor) {
            this.fetchExecutor = fetchExecutor;
            return this;
        }

        /** Loads the first range on the calling thread, so call it off the main thread. */
        @SuppressWarnings("unchecked")
        public PagedList<Value> build() {
            return new PagedList<>((PositionalDataSource<Value>) dataSource, config, notifyExecutor, fetchExecutor);
        }
    }
}
