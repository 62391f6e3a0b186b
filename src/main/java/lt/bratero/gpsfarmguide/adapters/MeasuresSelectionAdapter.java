/*
 * Extends the field list with a checkbox on each row, checked when the field's id is in the
 * selection list. The list is handed out and taken in by reference, so the owner reads and changes
 * the same selection the rows show.
 */
package lt.bratero.gpsfarmguide.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.models.MeasureListModel;

public class MeasuresSelectionAdapter extends MeasuresAdapterWithMap {

    private ArrayList<Integer> selectedFields = new ArrayList<>();

    public MeasuresSelectionAdapter(Activity context, List<MeasureListModel> fields, Bundle savedInstanceState, ListView list) {
        super(context, fields, savedInstanceState, list);
    }

    public ArrayList<Integer> getSelectedFields(){
        return selectedFields;
    }

    /**
     * A null list is ignored and the previous selection kept; otherwise the given list is used as
     * is, not copied.
     */
    public void setSelectedFields(ArrayList<Integer> fieldsIds){
        if (fieldsIds != null)
            selectedFields = fieldsIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the base row binding through generateView, then adds the checkbox on top.
        View rowView = super.generateView(position, convertView);
        MeasureListModel field = getItem(position);

        if (field != null){
            CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.check_box);
            checkBox.setVisibility(View.VISIBLE);
            // The state is set in both branches so a recycled row never keeps the previous field's
            // tick; the int id is boxed and compared by value.
            if (selectedFields.contains(field.getId())){
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

        }

        return rowView;
    }

}
