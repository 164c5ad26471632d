// Stand-in for android.arch.paging.PagedListAdapter (paging 1.0, not served here): a RecyclerView
// adapter over a PagedList. A newly submitted list is compared with the one shown through the
// item callback (on the calling thread), and rows are refreshed as pages arrive. Reading a row
// through getItem lets the list load the pages near it.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> list;
    private final PagedList.Callback pageCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }
    };

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(PagedList<T> pagedList) {
        PagedList<T> previous = list;
        if (pagedList == previous) {
            return;
        }
        if (previous != null) {
            previous.removeWeakCallback(pageCallback);
        }
        list = pagedList;
        if (pagedList != null) {
            pagedList.addWeakCallback(pageCallback);
        }
        if (previous == null) {
            notifyItemRangeInserted(0, pagedList.size());
        } else if (pagedList == null) {
            notifyItemRangeRemoved(0, previous.size());
        } else {
            final List<T> oldItems = previous.snapshot();
            final List<T> newItems = pagedList.snapshot();
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                // Rows not loaded yet (null) only match each other.
                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    T oldItem = oldItems.get(oldPosition);
                    T newItem = newItems.get(newPosition);
                    return oldItem == null || newItem == null ? oldItem == newItem : diffCallback.areItemsTheSame(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    T oldItem = oldItems.get(oldPosition);
                    T newItem = newItems.get(newPosition);
                    return oldItem == null || newItem == null ? oldItem == newItem : diffCallback.areContentsTheSame(oldItem, newItem);
                }
            }).dispatchUpdatesTo(this);
        }
    }

    /** The item at position, or null while its page is loading. */
    protected T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
