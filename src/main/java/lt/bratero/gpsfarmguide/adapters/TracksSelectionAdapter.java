/*
 * Adds selection to the map track list: each row reuses the parent's row view, then shows a
 * checkbox that is checked only when the track's id is in the selected list.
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
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;

public class TracksSelectionAdapter extends TracksAdapterWithMap {

    /**
     * Ids of selected tracks, compared with getId(); the list starts empty.
     */
    private ArrayList<Integer> selectedTracks;

    public ArrayList<Integer> getSelectedFields() {
        return selectedTracks;
    }

    public void setSelectedFields(ArrayList<Integer> selectedTracks) {
        // A null argument is ignored and the current list is kept; otherwise the given list itself
        // is stored, so the caller and the adapter share it.
        if (selectedTracks != null)
            this.selectedTracks = selectedTracks;
    }

    public TracksSelectionAdapter(Activity context, List<ModelTrack> tracks, Bundle savedInstanceState, ListView lv) {
        super(context, tracks, savedInstanceState, lv);
        selectedTracks = new ArrayList<>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Builds the row through generateView directly, not through the parent's getView.
        View v = super.generateView(position, convertView);

        ModelTrack item = getItem(position);
        if (item != null) {
            CheckBox cb = (CheckBox) v.findViewById(R.id.check_box);
            cb.setVisibility(View.VISIBLE);
            if (selectedTracks.contains(item.getId())) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        }

        return v;
    }
}
