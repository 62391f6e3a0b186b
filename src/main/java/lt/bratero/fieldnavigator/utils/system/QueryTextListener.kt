/*
 * Sends every query edit and submit to one callback as a non-null string, with null becoming
 * empty.
 */
package lt.bratero.fieldnavigator.utils.system

import androidx.appcompat.widget.SearchView

class QueryTextListener(
    var onQueryChanged: (query: String) -> Unit
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        onQueryChanged(query ?: "")
        // Returning true marks the event handled, so SearchView takes no default action.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        onQueryChanged(newText ?: "")
        return true
    }

}
