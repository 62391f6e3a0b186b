/*
 * Lists saved tracks under sticky headers, filtered by a spinner of field groups, and switches
 * between a browse mode and a multi-select mode run by an ActionMode. onActivityCreated calls ini,
 * which finds the views and builds both spinners. createList then reloads tracks for lastgroup
 * from DbTracks on every resume and filter change, and picks the adapter and click listener from
 * the selection flag. Tapping a track opens a TrackDialogs chooser that either enters selection
 * with that track pre-checked or opens the map for it. The action mode's select-all and delete
 * items work on the selection adapter's id list, and closing the mode returns to browse mode;
 * removeItem and setItem keep measures and the adapters in step after outside edits.
 */
package lt.bratero.gpsfarmguide.views;

import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.PermissionsCallbacker;
import lt.bratero.gpsfarmguide.adapters.TracksAdapterWithMap;
import lt.bratero.gpsfarmguide.adapters.TracksSelectionAdapter;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.database.DbTracks;
import lt.bratero.gpsfarmguide.dialogs.TrackDialogs;
import lt.bratero.gpsfarmguide.models.MeasureListModel;
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;
import lt.bratero.gpsfarmguide.utils.RuntimePermissions;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FragmentTracksList extends Fragment implements ActivityDrawer.FragmentOnBackPressed, ActionMode.Callback {
    /**
     * Current action mode; it is set in onCreateActionMode and onPrepareActionMode and cleared in
     * onDestroyActionMode, and setSelectioncount writes a title only while it is non-null.
     */
    ActionMode Acmode;
    ArrayAdapter<MeasureListModel> groupAdapter;
    private StickyListHeadersListView listView;
    private ListView listV;
    private TracksAdapterWithMap adapt;
    private Spinner groupsSpinner, typesSpinner;
    /**
     * Spinner tag that marks the next onItemSelected as the one fired by initial setup; both
     * listeners clear the tag and skip that callback, because setup loads the list itself.
     */
    private String TAG_INI = "ini";
    /**
     * measureType starts at 2 in ini, becomes spinner position + 1 afterwards, and is passed to
     * FragmentMap when a track is opened.
     */
    private int groupId, measureType;
    /**
     * True while multi-select mode is on; createList reads it to choose between
     * TracksSelectionAdapter and TracksAdapterWithMap.
     */
    private boolean selection;
    private List<ModelTrack> measures = new ArrayList<>();
    private List<MeasureListModel> groups;
    /**
     * Group whose tracks createList loads; it is kept across setUpGroups so a rebuilt spinner can
     * reselect it, and the id 0 entry is the synthetic "all fields" item.
     */
    private MeasureListModel lastgroup;
    private TrackDialogs tracksDialogs = new TrackDialogs();
    private FireAnalytics fireAnalytics;


    /**
     * First visible row, recorded by the scroll listener and restored by createList after each
     * adapter swap so a reload keeps the user's place.
     */
    private int scroll;
    private TracksSelectionAdapter selectionAdapter;

    RuntimePermissions runtimePermissions;

    public FragmentTracksList() {
    }

    public static FragmentTracksList newInstance() {
        return new FragmentTracksList();
    }

    /**
     * field_id goes into the arguments; setUpGroups later preselects the group with that id if it
     * appears in the list, and 0 means no preselection.
     */
    public static FragmentTracksList newInstance(int fieldId) {
        FragmentTracksList fragment = new FragmentTracksList();
        Bundle arg = new Bundle();
        arg.putInt("field_id", fieldId);
        fragment.setArguments(arg);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        runtimePermissions = new RuntimePermissions();
        fireAnalytics = new FireAnalytics(getContext());

        // Top padding equal to the toolbar height keeps the list from sitting under the toolbar.
        container.setPadding(0, Data.getInstance().getToolbarheight(getActivity()), 0, 0);

        ((ActivityDrawer) getActivity()).getSupportActionBar().setTitle(getString(R.string.tracks));
        ((ActivityDrawer) getActivity()).setOnBackPressed(this);


        scroll = 0;
        selection = false;

        // Sends permission requests from the shared PermissionsCallbacker through this fragment,
        // so the results come back to onRequestPermissionsResult here.
        Data.getInstance().getPermissionsCallbacker().setOnRequestedPermission(new PermissionsCallbacker.OnRequestedPermission() {
            @Override
            public void onRequestPermission(String[] permission, int PermissionID) {
                requestPermissions(permission, PermissionID);
            }
        });
        return inflater.inflate(R.layout.fragment_measures_list, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The shared callbacker gets the result first; RuntimePermissions sees it only when the
        // callbacker reports it unhandled.
        if (Data.getInstance().getPermissionsCallbacker().onPermissionResult(requestCode, permissions, grantResults))
            return;
        runtimePermissions.requestPermissionResponse(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ini runs here rather than in onCreateView because it finds views through
        // getActivity().findViewById, which needs the inflated layout to be attached.
        ini();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up tracks that changed while the fragment was hidden; it
        // relies on ini having set lastgroup first.
        createList();
    }

    @Override
    public void onDestroy() {
        // Finishing the mode triggers onDestroyActionMode, which clears Acmode and leaves
        // selection mode.
        if (Acmode != null)
            Acmode.finish();
        super.onDestroy();
    }

    private void ini() {
        getActivity().findViewById(R.id.edit_groups).setVisibility(View.INVISIBLE);
        listView = (StickyListHeadersListView) getActivity().findViewById(R.id.listView);
        listV = listView.getWrappedList();
        listView.setEmptyView(getActivity().findViewById(R.id.empty_list_item));
        ((TextView)getActivity().findViewById(R.id.empty_list_item)).setText(getString(R.string.no_saved_tracks));

        groupId = 0;
        // 2 matches setUpMeasureTypes preselecting position 1 (1 + 1 = 2).
        measureType = 2;

        // The types spinner is built before the groups spinner, because setUpGroups may call
        // createList straight away.
        setUpMeasureTypes();
        setUpGroups();
    }

    private void createList() {
        DbTracks dbTracks = new DbTracks();
        // lastgroup must be non-null here; setUpGroups always assigns it, at the latest from the
        // spinner's first item.
        measures = dbTracks.getTracks(lastgroup.getId());
        if (selection) {
            // A fresh adapter is built on each call; setSelection replaces its selected ids right
            // after this returns.
            selectionAdapter = new TracksSelectionAdapter(getActivity(), measures, getActivity().getIntent().getExtras(), listV);
            listView.setAdapter(selectionAdapter);
            listView.setOnItemClickListener(listSelectionClick);
            // Long-press is cleared in selection mode, where a tap toggles the checkbox instead.
            listView.setOnItemLongClickListener(null);
        } else {
            adapt = new TracksAdapterWithMap(getActivity(), measures, getActivity().getIntent().getExtras(), listV);
            listView.setAdapter(adapt);
            listView.setOnItemClickListener(listItemClick);
        }
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getActivity(), R.anim.list_controler);
        listView.setLayoutAnimation(controller);
        // Guarded so that a failure to restore the old position is only logged and the new list
        // still shows.
        try {
            listView.setSelection(scroll);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Stores only the top visible position, which setSelection restores on the next
            // rebuild.
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scroll = firstVisibleItem;
            }
        });
    }

    /**
     * Keeps the groups that have at least one track and puts an "all fields" entry with id 0
     * first. It reselects lastgroup if that group is still listed; if not, it falls back to the
     * first item and loads the list. A field_id argument then overrides the choice.
     */
    private void setUpGroups() {
        groupsSpinner = (Spinner) getActivity().findViewById(R.id.measure_groups);
        DB db = DB.getDB();
        List<MeasureListModel> groupModels = db.getMeasuresForList(2, 0);
        groups = new ArrayList<>();
        DbTracks dbTracks = new DbTracks();
        if (groupModels != null && groupModels.size() > 0) {
            for (int i = 0; i < groupModels.size(); i++) {
                // One count query per group; groups without tracks are left out of the spinner.
                if (dbTracks.getTracksCount(groupModels.get(i).getId()) > 0) {
                    groups.add(groupModels.get(i));
                }
            }
        }


        MeasureListModel group = new MeasureListModel();
        group.setName(getString(R.string.all_fields));
        group.setId(0);

        // Index 0 makes "all fields" the default selection whenever no other group is chosen.
        groups.add(0, group);


        groupAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, groups);
        groupAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupsSpinner.setAdapter(groupAdapter);
        // The tag makes the listener ignore the first selection callback after the adapter is set,
        // since this method loads the list directly.
        groupsSpinner.setTag(TAG_INI);
        groupsSpinner.setOnItemSelectedListener(groupsSpinnerListener);
        boolean find = false;
        // For example, if lastgroup has id 7 and sits at index 3, the spinner moves to 3 and find
        // becomes true; no createList runs here, and the list loads in onResume.
        if (lastgroup != null)
            for (int i = 0; i < groups.size(); i++)
                if (lastgroup.getId() == groups.get(i).getId()) {
                    groupsSpinner.setSelection(i);
                    find = true;
                    break;
                }

        // Reached on first setup, when lastgroup is still null, or when the old group is no longer
        // listed because it has no tracks; no setSelection ran, so the selected item is "all
        // fields" at index 0.
        if (!find) {
            lastgroup = (MeasureListModel) groupsSpinner.getSelectedItem();
            groupId = lastgroup.getId();
            createList();
        }

        int fieldId = 0;
        if (getArguments() != null) {
            fieldId = getArguments().getInt("field_id",0);
        }

        // For example, newInstance(12) with a group id 12 listed moves the spinner there and
        // reloads its tracks; if group 12 has no tracks it is absent and the earlier choice stays.
        if (fieldId != 0) {
            for (int i = 0; i < groups.size(); i++)
                if (fieldId == groups.get(i).getId()) {
                    groupsSpinner.setSelection(i);
                    lastgroup = groups.get(i);
                    groupId = fieldId;
                    createList();
                    break;
                }
        }
    }

    AdapterView.OnItemSelectedListener groupsSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The analytics event is sent on every callback, including the skipped initial one.
            fireAnalytics.sendTrackFilterByFields();
            String key = (String) groupsSpinner.getTag();
            // The first callback after setup only clears the tag and leaves the list as it is.
            if (key.equalsIgnoreCase(TAG_INI)) {
                groupsSpinner.setTag("");
            } else {
                lastgroup = (MeasureListModel) groupsSpinner.getSelectedItem();
                groupId = lastgroup.getId();
                createList();

            }

        }
    };

    private void setUpMeasureTypes() {
        typesSpinner = (Spinner) getActivity().findViewById(R.id.measure_types);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.measure_types, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typesSpinner.setAdapter(adapter);
        typesSpinner.setTag(TAG_INI);
        typesSpinner.setOnItemSelectedListener(typesSpinnerListener);

        // Position 1 matches the initial measureType of 2 set in ini.
        typesSpinner.setSelection(1);
    }

    AdapterView.OnItemSelectedListener typesSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String key = (String) typesSpinner.getTag();
            if (key.equalsIgnoreCase(TAG_INI)) {
                typesSpinner.setTag("");
            } else {
                // Spinner positions start at 0 and types at 1, so position 0 gives 1 and position
                // 1 gives 2.
                measureType = position + 1;
                createList();
            }
        }
    };

    /**
     * Title reads as the count followed by the lower-cased "selected" string, for example "3
     * selected".
     */
    private void setSelectioncount(int count) {
        if (Acmode != null)
            Acmode.setTitle(String.valueOf(count) + " " + getActivity().getString(R.string.selected).toLowerCase());
    }

    AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
            // Rows are indexed into measures, the same list the browse adapter was built from, so
            // positions match.
            Log.i("tag", String.valueOf(measures.get(position).getId()));
            fireAnalytics.sendTrackClick();
            tracksDialogs.chooseAction(measures.get(position), new TrackDialogs.ActionCallback() {
                @Override
                public void actionChosen(int type, ModelTrack track) {
                    // Choice 0 enters selection with this track pre-checked; choice 1 replaces
                    // this fragment with the map for the track's field and id; any other choice
                    // does nothing.
                    if (type == 0) {
                        setSelection(true, track.getId());
                    } else if (type == 1) {
                        ((ActivityDrawer) getActivity()).setCurrentFragment(FragmentMap.newInstance(measureType, track.getField_id(), track.getId()), 0);
                    }
                }
            }, FragmentTracksList.this);
        }
    };

    AdapterView.OnItemClickListener listSelectionClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Despite its name, field_id holds the row's track id, which is what the selected-ids
            // list stores.
            int field_id = selectionAdapter.getItem(position).getId();

            CheckBox cb = (CheckBox) view.findViewById(R.id.check_box);
            // The checkbox and the id list are toggled together so the screen and the selection
            // stay in step.
            cb.setChecked(!cb.isChecked());

            if (selectionAdapter.getSelectedFields().contains(field_id)) {
                // Integer.valueOf makes remove work by value; a bare int would remove by index
                // instead.
                selectionAdapter.getSelectedFields().remove(Integer.valueOf(field_id));
            } else {
                selectionAdapter.getSelectedFields().add(field_id);
            }
            setSelectioncount(selectionAdapter.getSelectedFields().size());
        }
    };

    /**
     * Finds the first track with this id; the list and both adapters change only when it is found,
     * and an unknown id is ignored.
     */
    public void removeItem(int id) {
        int position = -1;
        for(int i = 0; i < measures.size(); i++) {
            if (measures.get(i).getId() == id) {
                position = i;
                break;
            }
        }

        if (position > -1) {
            measures.remove(position);
            if (selectionAdapter != null)
                selectionAdapter.removeItem(id);
            if (adapt != null)
                adapt.removeItem(id);
        }
    }

    /**
     * Replaces the track that has the same id; if none matches, the list is left as it is, but the
     * browse adapter is still refreshed with measures.
     */
    public void setItem(ModelTrack newTrack) {
        int position = -1;
        for(int i = 0; i < measures.size(); i++) {
            if (measures.get(i).getId() == newTrack.getId()) {
                position = i;
                break;
            }
        }

        if (position > -1) {
            measures.set(position, newTrack);
        }
        if (adapt != null) {
            adapt.setFields(measures);
            adapt.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list for the new mode first so selectionAdapter is current, then pre-checks
     * selectedTrackId and either starts the action mode or finishes it.
     */
    public void setSelection(boolean selection, int selectedTrackId) {
        this.selection = selection;
        createList();
        if (selectionAdapter != null) {
            ArrayList<Integer> automaticSelect = new ArrayList<>();
            automaticSelect.add(selectedTrackId);
            selectionAdapter.setSelectedFields(automaticSelect);
            setSelectioncount(selectionAdapter.getSelectedFields().size());
        }
        if (this.selection) {
            // Starting the mode calls onCreateActionMode and onPrepareActionMode, which store
            // Acmode and show the count.
            listView.startActionMode(this);
        } else {
            if (Acmode != null) {
                // Finishing leads to onDestroyActionMode, which calls back into this method with
                // selection false; by then Acmode is null, so it does not finish again.
                Acmode.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode, and only from browse mode does it navigate to the map.
        if (selection) {
            setSelection(false, -1);
        } else {
            ((ActivityDrawer) App.getContext()).setCurrentFragment(FragmentMap.newInstance(), 0);
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflate a menu resource providing context menu items
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.mode_menu, menu);
        Acmode = mode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Acmode = mode;
        // Shows the count that setSelection has already placed in selectionAdapter.
        setSelectioncount(selectionAdapter.getSelectedFields().size());
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bar_select_all:
                // Collects the id of every row currently in the selection adapter.
                ArrayList<Integer> selected = new ArrayList<>();
                for (int i = 0; i < selectionAdapter.getCount(); i++)
                    selected.add(selectionAdapter.getItem(i).getId());
                fireAnalytics.sendTrackSelectAll(selectionAdapter.getCount());
                selectionAdapter.setSelectedFields(selected);
                selectionAdapter.notifyDataSetChanged();
                setSelectioncount(selectionAdapter.getSelectedFields().size());
                return false;
            case R.id.bar_delete:
                // Delete is passed to TrackDialogs only when at least one id is selected; with
                // none selected nothing happens.
                if (selectionAdapter.getSelectedFields().size() > 0) {
                    fireAnalytics.sendTrackMultiDelete(selectionAdapter.getSelectedFields().size());
                    tracksDialogs.deleteTracks(selectionAdapter.getSelectedFields());
                    return false;
                }
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared before setSelection so that the call skips its finish branch while the mode is
        // already being destroyed.
        Acmode = null;
        setSelection(false, -1);
    }
}
