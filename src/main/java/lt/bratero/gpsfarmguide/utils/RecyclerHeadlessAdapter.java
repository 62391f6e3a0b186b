/*
 * Base RecyclerView adapter keeping a full item list and a filtered list that is displayed, with
 * holders, binding, view types and matching left to subclasses. New data is shown whole, then the
 * last constraint is rerun. An Android Filter runs filterOut off the UI thread and hands the
 * result to publishFilterResults, which replaces the displayed list and notifies the view.
 */
package lt.bratero.gpsfarmguide.utils;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class RecyclerHeadlessAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Holds the list passed to setItems by reference, so caller changes appear on the next filter
	 * run.
	 */
	protected List<T> itemsList = new ArrayList<>();

	protected List<T> displayableObjects = new ArrayList<>();
	/**
	 * Starts empty so the first setItems shows every item.
	 */
	protected String lastConstraint = "";

	protected abstract boolean isItemMatchesConstraint(T item, String constraint, Locale locale);

	protected Filter filter =new Filter() {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults result = new FilterResults();
			result.values = filterOut(constraint.toString());
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
			// A null result becomes an empty list so the cast and addAll below still work.
			if (results.values == null) results.values = new ArrayList<T>();
			publishFilterResults(constraint, (List<T>) results.values);
		}
	};

	/**
	 * Call this method to set items which will be displayed and filtered
	 * @param items
	 */
	public void setItems(List<T> items) {
		itemsList = items;
		displayableObjects.clear();
		setDisplayedList();
	}

	protected abstract RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType);

	protected abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

	protected abstract int getContentViewType(int position);

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return getContentViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		onBindContentViewHolder(holder, position);
	}

	@Override
	public int getItemCount() {
		// Counts only filtered items; getMainItemsCount gives the unfiltered total.
		return displayableObjects.size();
	}

	public int getMainItemsCount() {
		return itemsList.size();
	}

	@Override
	public int getItemViewType(int position) {
		return getContentViewType(position);
	}

	public void setDisplayedList() {
		displayableObjects.clear();
		displayableObjects.addAll(itemsList);
		notifyDataSetChanged();
		startFilter(lastConstraint);
	}

	protected void publishFilterResults(CharSequence constraint, List<T> items) {
		displayableObjects.clear();
		displayableObjects.addAll(items);
		notifyDataSetChanged();
	}

	private List<Object> filterOut(String constraint) {
		List<Object> tempObjects = new ArrayList<>();
		for (T i : itemsList) {
			// An empty constraint keeps every item without calling the subclass check.
			if (TextUtils.isEmpty(constraint) || isItemMatchesConstraint(i, constraint, Locale.getDefault())) {
				tempObjects.add(i);
			}
		}
		return tempObjects;
	}

	public void filter(String constraint) {
		lastConstraint = constraint;
		startFilter(constraint);
	}

	/**
	 * Unlike filter, leaves lastConstraint untouched, so a later setItems reapplies the earlier
	 * constraint.
	 */
	public void startFilter(String constraint) {
		filter.filter(constraint);
	}

}
