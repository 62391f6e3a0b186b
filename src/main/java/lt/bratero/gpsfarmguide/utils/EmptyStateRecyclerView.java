/*
 * Keeps an empty-state view in step with the adapter's item count: visible at 0 items, gone
 * otherwise. An adapter observer rechecks the count on each reset, insert or remove the adapter
 * reports. Setting either the adapter or the view also rechecks, so they may be set in any order.
 */
package lt.bratero.gpsfarmguide.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import lt.bratero.gpsfarmguide.views.EmptyStateAnimateView;

/**
 * A RecyclerView that shows its empty state view while its adapter holds no items and hides it
 * once there are some. The empty state follows every change the adapter reports.
 */
public class EmptyStateRecyclerView extends RecyclerView {

    private EmptyStateAnimateView animateView;

    /**
     * Only these three notifications are watched; item changes and moves leave the count as it
     * was.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyStateRecyclerView(Context context) {
        super(context);
    }

    public EmptyStateRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyStateRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Unregistering keeps a replaced adapter from still toggling the empty view.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Rechecks at once, so an adapter that starts with 0 items shows the empty view without
        // waiting for a notification; with a null adapter the view keeps its last visibility.
        checkIfEmpty();
    }

    public EmptyStateAnimateView getAnimateView() {
        return animateView;
    }

    public void setAnimateView(EmptyStateAnimateView animateView) {
        this.animateView = animateView;
        // Covers the view being set after the adapter, which would otherwise wait for the next
        // adapter change.
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (animateView != null && getAdapter() != null) {
            animateView.setVisibility(getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
