/*
 * Lets the user edit the measuring currently held by Data (its name, group and unique id) and save
 * it through DB. onCreate finishes at once with an error toast when there is no current measuring;
 * otherwise ini binds the views and builds the group spinner, and fillInfo copies the model into
 * them. The save menu item checks that the name is not empty, then writes the fields back to the
 * model, saves it and returns RESULT_OK. The group list always ends with an extra entry with id
 * -1; picking it opens a dialog that creates a group and rebuilds the spinner.
 */
package lt.bratero.gpsfarmguide.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.models.GroupModel;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.Errors;
import lt.bratero.gpsfarmguide.utils.Utils;
import lt.bratero.gpsfarmguide.utils.Validator;

public class ActivitySave extends BaseActivity {

	private MeasuringModel measuringModel;
	private EditText measureName;
	private Spinner measureGroup;
	private EditText measureUniqueId;
	private Validator validator;
	private List<GroupModel> groups = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Locale.setDefault changes the default for the whole process, not just this screen, and
        // it runs before super.onCreate so everything built afterwards uses en_US.
        Locale locale = new Locale("en","US");
        Locale.setDefault(locale);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);
		App.setContext(this);
		App.getTracker();
		// Initialize
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// The return is needed: without it ini and fillInfo would run and dereference the null
		// model while the activity is finishing.
		measuringModel = Data.getInstance().getCurrent_measuring();
		if (measuringModel == null) {
			Toast.makeText(ActivitySave.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		ini();
		fillInfo();

		// A Handler built with no looper uses the current thread's looper, the main one here, so
		// the state notice runs on the UI thread 500 ms after creation.
		new Handler().postDelayed( new Runnable() {
			@Override
			public void run() {
				App.stateChanged("save_window_opened", ActivitySave.this);
			}
		}, 500);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.save_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The model is only changed in saveMeasure, so leaving through the up arrow keeps the
		// measuring exactly as it was.
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		if(id == R.id.bar_save) {
			if (isInputsValid()){
				saveMeasure();
			}
			// The event counts as handled even when validation fails, so the save item never falls
			// through to the base class.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void ini() {
		validator = new Validator(this);
		measureName = (EditText) findViewById(R.id.measure_name);
		measureGroup = (Spinner) findViewById(R.id.measure_group);
		measureGroup.setOnItemSelectedListener(groupsSpinnerListener);
		measureUniqueId = (EditText) findViewById(R.id.measure_id);
		createGroupsAdapter();
	}

	/**
	 * Replaces groups with a fresh DB list and appends the id -1 entry, so that entry is always
	 * the last index. ArrayAdapter shows each GroupModel through its toString.
	 */
	private void createGroupsAdapter() {
		groups = DB.getDB().getGroups();
		groups.add(new GroupModel(-1, getString(R.string.plus_create_new_group)));
		ArrayAdapter<GroupModel> adapter = new ArrayAdapter<GroupModel>(this, android.R.layout.simple_spinner_item, groups);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		measureGroup.setAdapter(adapter);
	}

	private boolean isInputsValid() {
		// Only the name is required; an empty unique id is accepted and saved trimmed.
		return !validator.isEmpty(measureName);
	}

	private void fillInfo() {
		measureName.setText(measuringModel.getName());
		measureUniqueId.setText(measuringModel.getUniqueId());
		// Falls back to index 0 when the model's group id is not in the list. Example: groups [A
		// id 3, B id 7, new-group id -1] and model group 7 give index 1. If DB returns no groups,
		// index 0 is the new-group entry itself.
		int selectedItem = 0;
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).getId() == measuringModel.getGroup()) {
				selectedItem = i;
				break;
			}
		}
		measureGroup.setSelection(selectedItem);
	}

	private void saveMeasure() {
		measuringModel.setName(Utils.getString(measureName).trim());
		// Stores the id of whatever entry is selected; cancelling the create dialog moves the
		// selection back to index 0.
		measuringModel.setGroup(((GroupModel)measureGroup.getSelectedItem()).getId());
		measuringModel.setUniqueId(Utils.getString(measureUniqueId).trim());
		DB.getDB().saveMeasure(measuringModel);
		setResult(RESULT_OK, new Intent());
		finish();
	}

	private void createNewGroupDialog() {
		final EditText input = new EditText(this);
		// setCancelable(false) means only the two buttons close the dialog. Cancel resets the
		// spinner to index 0.
		final AlertDialog groupCreateDialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.create_new_group))
				.setMessage(getString(R.string.enter_new_group_name))
				.setCancelable(false)
				.setView(input)
				.setPositiveButton(getString(R.string.ok), null)
				.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						measureGroup.setSelection(0);
					}
				}).create();
		// The positive button starts with a null listener and gets its real one in onShow, because
		// getButton returns it only after the dialog is shown. Replacing the listener also stops
		// the automatic dismiss, so the dialog stays open on an empty or duplicate name.
		groupCreateDialog.setOnShowListener(
				new DialogInterface.OnShowListener() {

					@Override
					public void onShow(DialogInterface dialog) {

						Button b = groupCreateDialog.getButton(AlertDialog.BUTTON_POSITIVE);
						b.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								Editable value = input.getText();
								if (validator.isEmpty(input)) {
									measureGroup.setSelection(0);
								} else if (DB.getDB().isGroupExists(value.toString())) {
									Errors.setError(ActivitySave.this, input, getString(R.string.group_exists));
									measureGroup.setSelection(0);
								} else {
									DB.getDB().saveGroup(new GroupModel(value.toString()));
									createGroupsAdapter();
									// After the rebuild the new entry sits just before the id -1
									// entry. Example: 3 groups from DB plus the extra entry give
									// size 4, so index 2 is selected.
									measureGroup.setSelection(groups.size()-2);
									groupCreateDialog.dismiss();
								}
							}
						});
					}
				});
		groupCreateDialog.show();
	}

	/**
	 * Reacts only to the id -1 entry. setSelection calls made elsewhere that move to a real group
	 * fire this listener too, but they are ignored.
	 */
	AdapterView.OnItemSelectedListener groupsSpinnerListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			GroupModel model = (GroupModel) measureGroup.getSelectedItem();
			if (model.getId() == -1){
				createNewGroupDialog();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

}
