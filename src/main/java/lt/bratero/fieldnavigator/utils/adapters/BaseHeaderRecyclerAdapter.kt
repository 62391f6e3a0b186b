package lt.bratero.fieldnavigator.utils.adapters

abstract class BaseHeaderRecyclerAdapter<K, V : BaseHeaderViewHolder<DATA>, DATA> : BaseSelectionRecyclerAdapter<K, V, DATA>() {

    var itemClicked: ((SelectionViewHolder<DATA>, DATA) -> Unit)? = null

    abstract fun getHeaderText(item:DATA): String?

    override fun onBindViewHolder(holder: V, position: Int) {
        val currentItem = displayableData[position]
        val previousItem =
            displayableData.getOrNull(position - 1)

        // A null header counts as empty, so a null header following an empty one is hidden as a
        // repeat.
        val currentHeader = getHeaderText(currentItem) ?: ""

        // Determine the header to display for the current item
        var header = currentHeader
        // The item at position 0 has no predecessor and always keeps its header.
        if (previousItem != null) {
            val previousHeader =
                getHeaderText(previousItem) ?: ""
            // Headers A, A, B display as A, blank, B.
            if (currentHeader == previousHeader) {
                // Hide the header if it is the same as the previous item
                header = ""
            }
        }

        // Pass the header text to the three-argument onBindViewHolder
        onBindViewHolder(holder, position, header)
        super.onBindViewHolder(holder, position)
    }

    open fun onBindViewHolder(holder: V, position: Int, header: String){
        holder.bindItem(displayableData[position], header){ vh, item ->
            itemClicked?.invoke(vh, item)
        }
    }

}
