/*
 * Lists MeasuringModel items for import with multi-selection. Selection lives in a map keyed by
 * each model's unique id, so it survives rebinding and filtering; rows read it when bound, and the
 * adapter, passed as every row's click listener, toggles it on clicks and notifies an optional
 * OnSelectionChangedListener. infoCache holds per-model info text and is cleared whenever the
 * items are replaced. Filtering matches the constraint against a lowercased text built from the
 * id, name, unique id and info text.
 */
package lt.bratero.gpsfarmguide.measurement_import.imports;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.RecyclerHeadlessAdapter;
import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbLoader;
import lt.bratero.gpsfarmguide.utils.units.UnitVariablesRenderer;

public class ImportFieldsRecyclerAdapter extends RecyclerHeadlessAdapter<MeasuringModel> implements ImportFieldsListItemHolder.OnItemClickedListener {

    protected ThumbLoader mThumbLoader;
    protected Context context;
    protected Map<MeasuringModel, String> infoCache = new HashMap<>();
    protected UnitVariablesRenderer variablesRenderer;
    /**
     * Keyed by getUniqueId, so two models sharing a unique id count as one selection and the later
     * one stored wins.
     */
    protected Map<String, MeasuringModel> selection = new HashMap<>();

    protected OnSelectionChangedListener onSelectionChangedListener;

    public ImportFieldsRecyclerAdapter(Context context, ThumbLoader mThumbLoader, UnitVariablesRenderer variablesRenderer) {
        infoCache.clear();
        this.context = context;
        this.mThumbLoader = mThumbLoader;
        this.variablesRenderer = variablesRenderer;
    }

    @Override
    public void setItems(List<MeasuringModel> itemsList) {
        infoCache.clear();
        super.setItems(itemsList);
    }

    @Override
    protected boolean isItemMatchesConstraint(MeasuringModel item, String constraint, Locale defaultLocale) {
        String search = "";
        search += " " + item.getId() + " ";
        search += item.getName() + " ";
        search += item.getUniqueId() + " ";
        search += getFormattedInfo(item) + " ";
        search = search.toLowerCase();
        constraint = constraint.toLowerCase();
        return search.contains(constraint);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        MeasuringModel field = displayableObjects.get(position);


        ImportFieldsListItemHolder viewHolder = (ImportFieldsListItemHolder) holder;
        // The checked state comes from the selection map on every bind, so recycled rows never
        // show a stale checkbox.
        viewHolder.bindObject(field, getFormattedInfo(field), ImportFieldsRecyclerAdapter.this,selection.containsKey(field.getUniqueId()));

    }

    @Override
    protected RecyclerView.ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_field, parent, false);
        // viewType is ignored because every content row uses the same layout.
        return new ImportFieldsListItemHolder(mThumbLoader, view, variablesRenderer);
    }


    private String getFormattedInfo(MeasuringModel mapObject) {
        String formattedInfo = infoCache.get(mapObject);
        if (!TextUtils.isEmpty(formattedInfo)) {
            return formattedInfo;
        }

        infoCache.put(mapObject, formattedInfo);
        return formattedInfo;
    }

    @Override
    protected int getContentViewType(int position) {
        return 1;
    }


    @Override
    public void onItemClicked(ImportFieldsListItemHolder holder, MeasuringModel measuringModel) {
        // Toggles the selection and updates only this row's checkbox, with no full rebind.
        Boolean isChecked = handleItemSelection(measuringModel);
        holder.setChecked(isChecked);
    }

    /**
     * Removes a present id and returns false, or stores the model and returns true; the listener
     * is called after the map is updated, so it sees the new selection.
     */
    private Boolean handleItemSelection(MeasuringModel measuringModel) {
        Boolean itemSelected = false;
        if(selection.containsKey(measuringModel.getUniqueId())) {
            selection.remove(measuringModel.getUniqueId());
            itemSelected = false;
        } else {
            itemSelected = true;
            selection.put(measuringModel.getUniqueId(), measuringModel);
        }
        if(onSelectionChangedListener != null) {
            onSelectionChangedListener.onItemSelectionChanged(measuringModel, itemSelected);
        }
        return itemSelected;
    }


    public interface OnSelectionChangedListener {
        void onItemSelectionChanged(MeasuringModel measuringModel, Boolean isSelected);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener onSelectionChangedListener) {
        this.onSelectionChangedListener = onSelectionChangedListener;
    }

    /**
     * Returns a new list whose order follows HashMap iteration, not the list order.
     */
    public List<MeasuringModel> getSelectedItems() {
        List<MeasuringModel> selection = new ArrayList<>();
        Set<String> keys = this.selection.keySet();
        for (String key: keys) {
            selection.add(this.selection.get(key));
        }
        return selection;
    }

    public int getSelectedItemsCount() {
        return selection.keySet().size();
    }

    /**
     * Walks itemsList rather than displayableObjects, so items hidden by the current filter are
     * selected too; the selection listener is not called here.
     */
    public void selectAllItems() {
        for (MeasuringModel measuringModel: itemsList) {
            this.selection.put(measuringModel.getUniqueId(), measuringModel);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the selection without calling the selection listener and rebinds all rows so their
     * checkboxes clear.
     */
    public void selectNone() {
        this.selection.clear();
        notifyDataSetChanged();
    }
}
