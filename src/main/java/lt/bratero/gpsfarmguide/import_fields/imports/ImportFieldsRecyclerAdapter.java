/*
 * Shows imported fields as a filterable list with a mini map in each row. Per-item polygon options
 * and label text are cached, and the polygon cache is emptied when a new list is set. Selection is
 * a map keyed by item id and is kept apart from the displayed list. Clicking a row toggles that
 * id, notifies the optional listener and sets the row's checkbox directly. Select-all and
 * select-none change the map in bulk and then rebind every row.
 */
package lt.bratero.gpsfarmguide.import_fields.imports;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.utils.Drawing;
import lt.bratero.gpsfarmguide.utils.RecyclerHeadlessAdapter;

public class ImportFieldsRecyclerAdapter extends RecyclerHeadlessAdapter<ImportFieldModel> implements ImportFieldsListItemHolder.OnItemClickedListener {

    protected Context context;
    /**
     * Keyed by id and emptied in setItems, so a new list never reuses the shape of an old item
     * that had the same id.
     */
    protected Map<Long, PolygonOptions> polygonOptionsCache = new HashMap<>();
    protected Map<ImportFieldModel, String> infoCache = new HashMap<>();
    /**
     * Keyed by id, so duplicate ids count as one selection. Only selectNone clears it, so the
     * selection survives setItems and filtering.
     */
    protected Map<Long, ImportFieldModel> selection = new HashMap<>();
    protected OnSelectionChangedListener onSelectionChangedListener;



    @Override
    public void setItems(List<ImportFieldModel> items) {
        infoCache.clear();
        polygonOptionsCache.clear();
        super.setItems(items);
    }

    @Override
    protected boolean isItemMatchesConstraint(ImportFieldModel item, String constraint, Locale locale) {
        // Joins the id, name, description, type and info with spaces and tests the constraint as a
        // lowercase substring. For example, "WHEAT" matches a name "winter wheat".
        String concatenation = " "+item.getId()+" ";

        concatenation += item.getShapeModel().getName()+" ";
        concatenation += item.getShapeModel().getDescription()+" ";
        concatenation += item.getShapeModel().getType().name() + " ";

        concatenation  += getFormattedInfo(item)+" ";

        return concatenation.toLowerCase().contains(constraint.toLowerCase());
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes displayableObjects, the list currently shown, and the checkbox state
        // comes from whether the id is in selection.
        ImportFieldModel item = displayableObjects.get(position);
        ((ImportFieldsListItemHolder)holder).bindObject(item, getPolygonOptions(item), getFormattedInfo(item), ImportFieldsRecyclerAdapter.this, selection.containsKey(item.getId()));
    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_with_map_import, parent, false);
        return new ImportFieldsListItemHolder(v);

    }

    private PolygonOptions getPolygonOptions(ImportFieldModel item) {
        // Built once per id with Drawing.getPolygonOptions and then reused on every rebind of that
        // item.
        PolygonOptions po = polygonOptionsCache.get(item.getId());

        if(po == null){
            po = Drawing.getPolygonOptions(item.getShapeModel().getCoordinates());
            polygonOptionsCache.put(item.getId(), po);
        }

        return po;
    }

    private String getFormattedInfo(ImportFieldModel item) {
        String info = infoCache.get(item);

        // Only a non-empty cached string returns early. A missing or empty entry falls through,
        // and that same value is returned.
        if(!TextUtils.isEmpty(info)){
            return info;
        }

        if(info != null){
            infoCache.put(item, info);
        }
        return info;
    }

    public ImportFieldsRecyclerAdapter(Context context) {
        infoCache.clear();
        this.context = context;
    }

    public interface OnSelectionChangedListener{
        void onItemSelectionChanged(ImportFieldModel item, Boolean selected);
    }

    @Override
    public void onItemClicked(ImportFieldsListItemHolder holder, ImportFieldModel item) {
        // Writes the new state straight onto the clicked holder's checkbox without a full rebind.
        holder.setChecked(handleItemSelection(item));
    }

    private Boolean handleItemSelection(ImportFieldModel item) {
        // Toggles the id. For id 5, the first click adds it and returns true, and the second
        // removes it and returns false.
        Boolean selected =false;
        if(selection.containsKey(item.getId())){
            selection.remove(item.getId());
        } else {
            selected = true;
            selection.put(item.getId(), item);
        }

        // The listener is told on every toggle, whether the item was added or removed.
        if(onSelectionChangedListener != null){
            onSelectionChangedListener.onItemSelectionChanged(item, selected);
        }

        return selected;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener onSelectionChangedListener) {
        this.onSelectionChangedListener = onSelectionChangedListener;
    }

    public List<ImportFieldModel> getSelectedItems() {
        List<ImportFieldModel> selectedItems = new ArrayList<>();

        // The order follows HashMap iteration, not the list order.
        for (long key : selection.keySet()) {
            selectedItems.add(selection.get(key));
        }

        return selectedItems;
    }

    public int getSelectedItemsCount(){
        // Counts distinct ids.
        return selection.keySet().size();
    }

    @Override
    protected int getContentViewType(int position) {
        // Every content row uses the same view type, so all rows share one holder layout.
        return 1;
    }

    public void selectAllItems() {
        // Selects each item in itemsList, not only the filtered displayableObjects. The selection
        // listener is not called for these items.
        for (ImportFieldModel item: itemsList ) {
            selection.put(item.getId(), item);
        }
        // Rebinds all rows so their checkboxes read the new selection.
        notifyDataSetChanged();
    }

    public void selectNone() {
        // Clears the selection without notifying the listener, then rebinds so every checkbox
        // becomes unchecked.
        selection.clear();
        notifyDataSetChanged();
    }
}
