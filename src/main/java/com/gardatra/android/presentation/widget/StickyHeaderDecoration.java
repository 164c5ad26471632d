package com.gardatra.android.presentation.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.gardatra.android.presentation.base.ItemProvider;

/**
 * Groups the rows of a list by header id and draws each group's header above its first row (the
 * row is moved down to make room). When sticky, the header of the group at the top of the list
 * stays pinned there until the next group's header pushes it up. The list's adapter must be an
 * ItemProvider; header views are built by the header adapter, once per header id.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Supplies the headers; a header id of -1 means the row has no header.
     */
    public interface StickyHeaderAdapter<T> {
        long getHeaderId(T value, int position);

        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

        void onBindViewHolder(int position, RecyclerView.ViewHolder holder, T value);

        /**
         * Whether the header of this row may stay pinned at the top; count is the number of rows.
         */
        boolean isStickyHeader(int position, T value, int count);
    }

    private static final long NO_HEADER = -1L;

    private final RecyclerView recyclerView;
    /**
     * Raw type, so items of any type from the ItemProvider can be passed in.
     */
    private final StickyHeaderAdapter adapter;
    private final boolean sticky;
    /**
     * One holder per header id, never evicted. It is bound once, with the first row seen for that
     * id, so a given id must always show the same content.
     */
    private final LongSparseArray<RecyclerView.ViewHolder> headers = new LongSparseArray<>();

    public StickyHeaderDecoration(RecyclerView recyclerView, StickyHeaderAdapter<?> adapter, boolean sticky) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.sticky = sticky;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rows without an adapter position, such as ones being removed, get no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object value = getItem(position);
        long headerId = adapter.getHeaderId(value, position);
        if (headerId != NO_HEADER && isFirstInGroup(position, headerId)) {
            // The row is pushed down by exactly the header's measured height.
            outRect.top = getHeader(headerId, position, value).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Object value = getItem(position);
            long headerId = adapter.getHeaderId(value, position);
            if (headerId == NO_HEADER) {
                continue;
            }
            // Only the topmost child, at index 0, can pin, and only when sticky is on and the
            // adapter allows it for that row.
            boolean pinned = sticky && i == 0 && adapter.isStickyHeader(position, value, count);
            if (!pinned && !isFirstInGroup(position, headerId)) {
                continue;
            }
            View header = getHeader(headerId, position, value);
            // The header sits just above its row. Adding translationY makes it follow rows during
            // animations. For example, a row top of 120 and a header height of 40 give a top of
            // 80.
            int top = (int) (child.getTop() + child.getTranslationY()) - header.getHeight();
            if (pinned) {
                // A pinned header never goes above the top padding. For example, a row top of 10
                // with height 40 gives -30, which is clamped to a padding of 0.
                top = Math.max(parent.getPaddingTop(), top);
                int nextTop = nextHeaderTop(parent, i, headerId);
                // The next group's header pushes this one up. For example, a top of 0, height 40
                // and next header at 25 give a top of -15.
                if (nextTop < top + header.getHeight()) {
                    top = nextTop - header.getHeight();
                }
            }
            canvas.save();
            // Shifted by the left padding because headers are measured to the width inside the
            // padding.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Top of the next group's header below the child at index, or Integer.MAX_VALUE if none shows.
     */
    private int nextHeaderTop(RecyclerView parent, int index, long headerId) {
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Object value = getItem(position);
            long nextId = adapter.getHeaderId(value, position);
            if (nextId != NO_HEADER && nextId != headerId && isFirstInGroup(position, nextId)) {
                return (int) (child.getTop() + child.getTranslationY()) - getHeader(nextId, position, value).getHeight();
            }
        }
        // This value never falls below top plus height, so no push-up happens.
        return Integer.MAX_VALUE;
    }

    private boolean isFirstInGroup(int position, long headerId) {
        // Position 0 always starts a group. Any other row starts one when its header id differs
        // from the previous row's.
        return position == 0 || adapter.getHeaderId(getItem(position - 1), position - 1) != headerId;
    }

    private Object getItem(int position) {
        // Throws ClassCastException if the list's adapter is not an ItemProvider.
        return ((ItemProvider) recyclerView.getAdapter()).getItem(position);
    }

    /**
     * The header view for an id, built and bound on first use and measured to the list's width.
     */
    private View getHeader(long headerId, int position, Object value) {
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateViewHolder(recyclerView);
            adapter.onBindViewHolder(position, holder, value);
            headers.put(headerId, holder);
        }
        View header = holder.itemView;
        int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        // Re-measures only when the list width has changed or the header has requested layout.
        if (header.getWidth() != width || header.isLayoutRequested()) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            // A positive fixed height in the layout params is used exactly. Otherwise the header
            // takes its natural height.
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Clamped to 0 so a list that is not yet laid out cannot produce a negative width
            // spec.
            header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }
}
