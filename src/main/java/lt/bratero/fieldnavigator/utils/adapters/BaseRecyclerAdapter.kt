/*
 * Keeps the full set last handed in alongside the filtered, sorted subset that the adapter
 * displays and counts. Each new set, filter or sorter reruns one pipeline: filter and sort on an
 * IO coroutine, then on the main thread diff against the displayed list or refresh wholesale, swap
 * both lists and fire the change callback. A newer run cancels the older one.
 */
package lt.bratero.fieldnavigator.utils.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class BaseRecyclerAdapter<WH : RecyclerView.ViewHolder, DATA> :
	RecyclerView.Adapter<WH>() {

	var simpleOnClickListener: ((DATA) -> Unit)? = null

	protected val dataSet: MutableList<DATA> = mutableListOf()

	@JvmField
	protected val displayableData: MutableList<DATA> = mutableListOf()

	protected fun getDisplayableData(): MutableList<DATA> = displayableData

	protected var latestGivenDataSet: List<DATA> = emptyList()

	protected var activeFilter: FilterInterface<DATA>? = null

	protected var activeSortingRule: Comparator<DATA>? = null

	protected var dataUpdateJob: Job? = null

	var onDisplayableItemsChanged: (() -> Unit)? = null

	abstract fun getDifference(oldList: List<DATA>, newList: List<DATA>): DiffUtil.DiffResult

	open fun setNewDataset(newDataSet: List<DATA>) {
		// Kept so applyFilter and applySorter can rerun the pipeline on the unfiltered input.
		latestGivenDataSet = newDataSet

		dataUpdateJob?.cancel()
		dataUpdateJob = CoroutineScope(Dispatchers.IO).launch {
			val deferredList = this.async {
				newDataSet.filter { checkIfItemShouldBeAddedToDisplayablesList(it) }
			}
			val sortedListDeferred = this.async {
				val filteredList = deferredList.await()
				activeSortingRule?.let { rule ->
					filteredList.sortedWith(rule)
				} ?: filteredList
			}
			// Large lists are refreshed wholesale instead of being diffed
			val bigData = newDataSet.size > 50
			val sortedList = sortedListDeferred.await()
			// The threshold counts the unfiltered input, so 51 given items of which 3 pass the
			// filter still refresh wholesale. The diff runs on the main thread, where
			// displayableData is also replaced, so it reads a list no other step is changing.
			val deferredResult = this.async(Dispatchers.Main) {
				if(!bigData) getDifference(displayableData, sortedList)
				else null
			}
			val result = deferredResult.await()
			// A child of dataUpdateJob, so a later setNewDataset cancels this swap if it has not
			// started yet.
			launch(Dispatchers.Main) {
				dataSet.clear()
				displayableData.clear()
				dataSet.addAll(newDataSet)
				displayableData.addAll(sortedList)
				if(bigData) notifyDataSetChanged()
				else result?.dispatchUpdatesTo(this@BaseRecyclerAdapter)
				onDisplayableItemsChanged?.invoke()
			}
		}
	}

	open fun applyFilter(filter: FilterInterface<DATA>?) {
		activeFilter = filter
		setNewDataset(latestGivenDataSet)
	}

	open fun checkIfItemShouldBeAddedToDisplayablesList(item: DATA): Boolean {
		// With no filter, every item is displayed.
		return activeFilter?.checkIfCorrespondsToFilter(item) ?: true
	}

	open fun applySorter(activeSortingRule: Comparator<DATA>?) {
		this.activeSortingRule = activeSortingRule
		setNewDataset(latestGivenDataSet)
	}

	abstract fun sameItems(oldItem: DATA, newItem: DATA): Boolean

	fun getCurrentFilter(): FilterInterface<DATA>? = activeFilter

	fun getCurrentSorter(): Comparator<DATA>? = activeSortingRule

	override fun getItemCount(): Int {
		return displayableData.size
	}
}
