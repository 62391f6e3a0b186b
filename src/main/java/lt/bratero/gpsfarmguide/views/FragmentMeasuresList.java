/*
 * Lists stored measures in a sticky-header list, filtered by a measure type spinner and a group
 * spinner, and switches between a browse mode and a multi-select mode. In browse mode a tap opens
 * the measure on the map and a long press offers actions. In multi-select mode taps toggle
 * checkboxes and a secondary toolbar shows the count and offers select all, share and delete. ini
 * wires up the spinners and the edit-groups button once the activity exists. onResume and every
 * filter or mode change call createList, which reloads measures from DB using measureType and
 * groupId and rebuilds the adapter that matches the selection flag. The first visible row is
 * tracked in scroll and reapplied after each rebuild.
 */
package lt.bratero.gpsfarmguide.views;

import android.app.Activity;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.PermissionsCallbacker;
import lt.bratero.gpsfarmguide.adapters.MeasuresAdapterWithMap;
import lt.bratero.gpsfarmguide.adapters.MeasuresSelectionAdapter;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.dialogs.DialogEditGroups;
import lt.bratero.gpsfarmguide.dialogs.MeasuresDialogs;
import lt.bratero.gpsfarmguide.models.GroupModel;
import lt.bratero.gpsfarmguide.models.MeasureListModel;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.RuntimePermissions;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FragmentMeasuresList extends Fragment implements ActivityDrawer.FragmentOnBackPressed,
        Toolbar.OnMenuItemClickListener {

    Toolbar actionBar;
    ArrayAdapter<GroupModel> groupAdapter;
    RuntimePermissions runtimePermissions;
    /**
     * Marker placed in a spinner's tag right after setup, so its listener swallows the selection
     * event that setup itself fires instead of reloading the list.
     */
    private String TAG_INI = "ini";
    /**
     * Rows of the current list, handed to whichever adapter createList builds; click positions
     * index into this list.
     */
    private List<MeasureListModel> measures;
    private StickyListHeadersListView listView;
    private ListView listV;
    private Spinner typesSpinner;
    private Spinner groupsSpinner;
    private MeasuresAdapterWithMap adapt;
    private MeasuresSelectionAdapter selectionAdapter;
    /**
     * Group filter passed to getMeasuresForList; 0 is the "all groups" entry that setUpGroups
     * inserts at position 0.
     */
    private int groupId;
    private List<GroupModel> groups;
    /**
     * Remembered so setUpGroups can restore the same spinner entry after groups are reloaded; it
     * is also the group handed to the edit dialog.
     */
    private GroupModel lastgroup;
    /**
     * First visible list position, updated while scrolling and restored by createList after each
     * rebuild.
     */
    private int scroll;
    /**
     * Measure type sent to the DB query; it equals the types spinner position plus one.
     */
    private int measureType;
    private FireAnalytics fireAnalytics;
    /**
     * When true, createList builds the checkbox selection adapter instead of the map adapter.
     */
    private boolean selection;

    /**
     * Starting with an empty list means removeItem simply finds nothing if it runs before the
     * first createList.
     */
    public FragmentMeasuresList() {
        measures = new ArrayList<>();
    }

    public static FragmentMeasuresList newInstance() {
        return new FragmentMeasuresList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called; its bar_select_item entry enters selection
        // mode.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        runtimePermissions = new RuntimePermissions();
        // Pushes the content below the activity toolbar; startActionMode and finishActionMode
        // later change this same padding.
        container.setPadding(0, Data.getInstance().getToolbarheight(getActivity()), 0, 0);
        ((ActivityDrawer) getActivity()).getSupportActionBar().setTitle(getString(R.string.drawer_measures));
        ((ActivityDrawer) getActivity()).setOnBackPressed(this);

        // Each new view starts at the top of the list and outside selection mode.
        scroll = 0;
        selection = false;

        fireAnalytics = new FireAnalytics(getContext());

        // Permission requests from the shared callbacker are issued through this fragment, so
        // their results come back to onRequestPermissionsResult.
        Data.getInstance().getPermissionsCallbacker().setOnRequestedPermission(new PermissionsCallbacker.OnRequestedPermission() {
            @Override
            public void onRequestPermission(String[] permission, int requestCOde) {
                requestPermissions(permission, requestCOde);
            }
        });

        return inflater.inflate(R.layout.fragment_measures_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ini finds its views through getActivity().findViewById, so it runs here, after the
        // fragment view is part of the activity layout.
        ini();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made elsewhere, such as on the map, show up when the
        // user returns.
        createList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fields_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.bar_select_item) {
            setSelection(true, -1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The shared callbacker gets the first chance to handle the result; only results it does
        // not handle go to runtimePermissions.
        if (Data.getInstance().getPermissionsCallbacker().onPermissionResult(requestCode, permissions, grantResults)) {
            return;
        }

        runtimePermissions.requestPermissionResponse(requestCode, permissions, grantResults);
    }

    private void ini() {

        actionBar = getView().findViewById(R.id.actionBar);
        actionBar.inflateMenu(R.menu.mode_menu);
        // The secondary toolbar stays hidden until startActionMode shows it.
        actionBar.setVisibility(View.GONE);
        actionBar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_green_24);
        actionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityDrawer) requireActivity()).toolbar.setVisibility(View.VISIBLE);
                ((View) getView().getParent()).setPadding(0, Data.getInstance().getToolbarheight(getActivity()), 0, 0);
                // setSelection(false) then rebuilds the list in browse mode and runs
                // finishActionMode, which repeats these view changes.
                actionBar.setVisibility(View.GONE);
                setSelection(false, -1);
            }
        });

        EmptyStateAnimateView emptyLV;
        actionBar.setOnMenuItemClickListener(this);
        listView = getActivity().findViewById(R.id.listView);
        listV = listView.getWrappedList();

        emptyLV = getActivity().findViewById(R.id.emptyListView);
        EmptyStateAnimateView.Companion.setup(emptyLV, EmptyStateAnimateView.EmptyStateType.FIELDS);
        listView.setEmptyView(emptyLV);

        // measureType 2 matches position 1, which setUpMeasureTypes selects; that first spinner
        // event is swallowed, so this value is the one the query uses.
        groupId = 0;
        measureType = 2;

        setUpMeasureTypes();
        // On first setup lastgroup is null, so setUpGroups takes its fallback branch and builds
        // the list for group 0.
        setUpGroups();
        validateEditGroupVisibility();


        getActivity().findViewById(R.id.edit_groups).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden while "all groups" is chosen, so the dialog only receives a
                // real group.
                DialogEditGroups.show(getActivity(), lastgroup, new DialogEditGroups.OnGroupChanged() {
                    @Override
                    public void onNameChanged(GroupModel groupModel) {
                        DB.getDB().saveGroup(groupModel);
                        // The group keeps its id, so setUpGroups finds lastgroup again and
                        // reselects it.
                        setUpGroups();
                    }

                    @Override
                    public void onDelete(final GroupModel groupModel) {

                        // Deletion is allowed only if the query for type 2 returns no measures in
                        // this group; otherwise an error dialog is shown and nothing is deleted.
                        if (DB.getDB().getMeasuresForList(2, groupModel.getId()).isEmpty()) {
                            DB.getDB().deleteGroup(groupModel.getId());
                            // The deleted id no longer matches any entry, so setUpGroups falls
                            // back to the spinner's current item and resets groupId and lastgroup
                            // from it.
                            setUpGroups();
                        } else {
                            AlertDialog.Builder delete = new AlertDialog.Builder(App.getContext());
                            delete.setTitle(App.getContext().getString(R.string.error));
                            delete.setMessage(App.getContext().getString(R.string.group_has_fields));
                            delete.setPositiveButton(App.getContext().getString(R.string.ok), null);
                            delete.show();
                        }

                    }
                });
            }
        });
    }

    private void createList() {
        Activity activity = getActivity();

        if (activity != null) {
            measures = DB.getDB().getMeasuresForList(measureType, groupId);

            // In selection mode taps toggle checkboxes and long presses are disabled; in browse
            // mode taps open the map and long presses open the action dialog.
            if (selection) {
                selectionAdapter = new MeasuresSelectionAdapter(activity, measures, activity.getIntent().getExtras(), listV);
                listView.setAdapter(selectionAdapter);

                listView.setOnItemClickListener(listSelectionClick);
                listView.setOnItemLongClickListener(null);
            } else {
                adapt = new MeasuresAdapterWithMap(activity, measures, activity.getIntent().getExtras(), listV);
                listView.setAdapter(adapt);
                listView.setOnItemClickListener(listItemClick);
                listView.setOnItemLongClickListener(listItemLongClick);
            }


            LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(activity, R.anim.list_controler);
            listView.setLayoutAnimation(lac);

            // After filtering, scroll can point past the new end of the list; any exception here
            // is printed and the list stays where it is.
            try {
                listView.setSelection(scroll);
            } catch (Exception e) {
                e.printStackTrace();
            }
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Recorded on every scroll, so a later rebuild with a different filter or mode
                    // returns to the same position.
                    scroll = firstVisibleItem;
                }
            });
        }
    }

    private void setUpGroups() {
        groupsSpinner = getActivity().findViewById(R.id.measure_groups);
        groups = DB.getDB().getGroups();
        // Inserts the "all groups" entry with id 0 at index 0. For example, DB groups [A(5), B(7)]
        // become [All(0), A(5), B(7)], and lastgroup id 7 then selects position 2.
        groups.add(0, new GroupModel(0, getString(R.string.all_groups)));
        groupAdapter = new ArrayAdapter<GroupModel>(getActivity(), android.R.layout.simple_spinner_item, groups);
        groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupsSpinner.setAdapter(groupAdapter);
        // The selection event fired by this setup is swallowed by the listener, so when no
        // remembered group matches, the block below updates state and reloads the list itself.
        groupsSpinner.setTag(TAG_INI);
        groupsSpinner.setOnItemSelectedListener(groupsSpinnerListener);

        boolean flag = false;
        if (lastgroup != null) {

            for (int i = 0; i < groups.size(); i++) {
                if (lastgroup.getId() == groups.get(i).getId()) {
                    groupsSpinner.setSelection(i);
                    flag = true;
                    break;
                }
            }
        }

        // If nothing matched, the spinner's current item becomes the filter.
        if (!flag) {
            GroupModel groupModel = ((GroupModel) groupsSpinner.getSelectedItem());
            groupId = groupModel.getId();
            lastgroup = groupModel;
            validateEditGroupVisibility();
            createList();
        }
    }

    private void setUpMeasureTypes() {
        typesSpinner = getActivity().findViewById(R.id.measure_types);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.measure_types, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typesSpinner.setAdapter(adapter);
        typesSpinner.setTag(TAG_INI);
        typesSpinner.setOnItemSelectedListener(typesSpinnerListener);
        // Position 1 maps to type 2, and because the tag is TAG_INI this first event does not
        // reload the list.
        typesSpinner.setSelection(1);
    }

    private void setSelectioncount(int count) {

        if (actionBar != null) {
            // Produces a title such as "3 selected", using the lowercased string resource.
            actionBar.setTitle(count + " " + getActivity().getString(R.string.selected).toLowerCase());
        }
    }

    /**
     * Removes the row with the given id from this list and from each adapter that has been
     * created. An id that is not present changes nothing.
     */
    public void removeItem(int id) {
        int index = -1;
        for (int i = 0; i < measures.size(); i++) {
            if (measures.get(i).getId() == id) {
                index = i;
                break;
            }
        }

        if (index > -1) {
            measures.remove(index);

            if (selectionAdapter != null) {
                selectionAdapter.removeItem(id);
            }

            if (adapt != null) {
                adapt.removeItem(id);
            }

        }
    }

    /**
     * The position indexes measures directly; the measure opens on the map with the current type
     * filter.
     */
    AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            fireAnalytics.sendFieldOnClick();
            ActivityDrawer act = (ActivityDrawer) getActivity();
            if (act != null) {
                act.showMeasureInMap(measureType, measures.get(i).getId(), 0);
            }
        }
    };

    /**
     * Toggles the row's checkbox in place and keeps the adapter's selected-id list in step. For
     * example, tapping id 12 with [12, 40] selected leaves [40] and a count of 1;
     * remove(Integer.valueOf(id)) removes by value, not by index.
     */
    AdapterView.OnItemClickListener listSelectionClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            int id = selectionAdapter.getItem(i).getId();


            CheckBox checkBox = view.findViewById(R.id.check_box);
            checkBox.setChecked(!checkBox.isChecked());

            if (selectionAdapter.getSelectedFields().contains(id)) {
                selectionAdapter.getSelectedFields().remove(Integer.valueOf(id));
            } else {
                selectionAdapter.getSelectedFields().add(id);
            }
            setSelectioncount(selectionAdapter.getSelectedFields().size());
        }
    };


    /**
     * Rebuilds the list first, so selectionAdapter is the new adapter before it is seeded. The
     * given id becomes the only selected item, or nothing is selected for -1. Then the secondary
     * toolbar is shown or hidden to match.
     */
    public void setSelection(boolean selection, int id) {
        this.selection = selection;
        createList();
        if (selectionAdapter != null) {
            ArrayList<Integer> selectedIDS = new ArrayList<>();
            if (id > -1) {
                selectedIDS.add(id);
            }
            selectionAdapter.setSelectedFields(selectedIDS);
            setSelectioncount(selectionAdapter.getSelectedFields().size());
        }

        if (selection) {
            startActionMode();
        } else {
            finishActionMode();
        }
    }

    /**
     * Loads the full measure by id and lets the user choose an action; action 0 enters selection
     * mode with that measure preselected. Returning true consumes the long press.
     */
    AdapterView.OnItemLongClickListener listItemLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            fireAnalytics.sendFieldOnLongClick();
            MeasuringModel measuringModel = DB.getDB().getArea(measures.get(i).getId());

            MeasuresDialogs.chooseAction(measuringModel, new MeasuresDialogs.ActionCallback() {
                @Override
                public void actionChosen(int type, MeasuringModel measuringModel) {
                    if (type == 0) {
                        setSelection(true, measuringModel.getId());
                    }
                }
            });
            return true;
        }
    };

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout while "all groups" (id 0)
     * is chosen.
     */
    public void validateEditGroupVisibility() {
        if (groupId == 0) {
            getActivity().findViewById(R.id.edit_groups).setVisibility(View.INVISIBLE);
        } else {
            getActivity().findViewById(R.id.edit_groups).setVisibility(View.VISIBLE);
        }
    }

    // The first selection event after the spinner is set up (tagged TAG_INI) is skipped
    AdapterView.OnItemSelectedListener groupsSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            String tag = (String) groupsSpinner.getTag();
            if (tag.equalsIgnoreCase(TAG_INI)) {
                groupsSpinner.setTag("");
                // Only the swallowed setup event is reported to analytics; later choices update
                // the filter and reload the list.
                fireAnalytics.sendFieldFilteredByGroup();
            } else {
                GroupModel groupModel = ((GroupModel) groupsSpinner.getSelectedItem());
                groupId = groupModel.getId();
                lastgroup = groupModel;
                validateEditGroupVisibility();
                createList();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    AdapterView.OnItemSelectedListener typesSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            String tag = (String) typesSpinner.getTag();
            if (tag.equalsIgnoreCase(TAG_INI)) {
                typesSpinner.setTag("");
            } else {
                // Maps the spinner position to a type, e.g. position 0 gives type 1 and position 2
                // gives type 3.
                measureType = position + 1;
                createList();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only in browse mode does it switch the activity to
        // fragment 0.
        if (selection) {
            setSelection(false, -1);
        } else {
            ((ActivityDrawer) App.getContext()).showFragment(0, null);
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.bar_select_all:
                ArrayList<Integer> selectAll = new ArrayList<>();

                // Acts as a toggle. If not every row is selected, all ids are collected; if every
                // row already is, the empty list clears the selection. For example, 5 of 5
                // selected becomes 0.
                if (selectionAdapter.getSelectedFields().size() != selectionAdapter.getCount()) {
                    for (int i = 0; i < selectionAdapter.getCount(); i++) {
                        selectAll.add(selectionAdapter.getItem(i).getId());
                    }
                }

                fireAnalytics.sendFieldSelectAll(selectionAdapter.getCount());
                selectionAdapter.setSelectedFields(selectAll);
                selectionAdapter.notifyDataSetChanged();
                setSelectioncount(selectionAdapter.getSelectedFields().size());
                break;

            case R.id.bar_share:

                if (selectionAdapter.getSelectedFields().size() > 0) {
                    // Shares the full models for the selected ids, then leaves selection mode
                    // whether or not anything was shared.
                    List<MeasuringModel> selected = DB.getDB().getAreas(selectionAdapter.getSelectedFields());
                    Data.getInstance().onShare(selected);
                } else {
                    Toast.makeText(getContext(), getString(R.string.nothing_is_selected), Toast.LENGTH_SHORT).show();
                }
                setSelection(false, -1);

                break;

            case R.id.bar_delete:
                // Deletion runs through the dialog helper with the selected ids, and the fragment
                // stays in selection mode.
                if (selectionAdapter.getSelectedFields().size() > 0) {
                    fireAnalytics.sendFieldMultiDelete(selectionAdapter.getSelectedFields().size());
                    MeasuresDialogs.deleteAreas(selectionAdapter.getSelectedFields());
                }
                break;
        }
        return false;
    }


    /**
     * Shows the activity toolbar again and restores the container's top padding to the toolbar
     * height.
     */
    public void finishActionMode() {
        ((ActivityDrawer) requireActivity()).toolbar.setVisibility(View.VISIBLE);
        ((View) getView().getParent()).setPadding(0, Data.getInstance().getToolbarheight(getActivity()), 0, 0);
        actionBar.setVisibility(View.GONE);
    }

    /**
     * Removes the top padding because the secondary toolbar replaces the hidden activity toolbar.
     * selectionAdapter must already exist; setSelection(true) creates it through createList before
     * calling this.
     */
    public void startActionMode() {
        ((View) getView().getParent()).setPadding(0, 0, 0, 0);
        ((ActivityDrawer) requireActivity()).toolbar.setVisibility(View.GONE);
        actionBar.setVisibility(View.VISIBLE);
        setSelectioncount(selectionAdapter.getSelectedFields().size());
    }
}
