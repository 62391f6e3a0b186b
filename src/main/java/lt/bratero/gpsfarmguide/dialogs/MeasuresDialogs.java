/*
 * Static helpers that build AlertDialogs on App.getContext() to delete, discard, edit or act on
 * measures. The confirmation dialogs act only on Yes, and their No handlers do nothing. The
 * map-side helpers work on Data's current measure, then clear the GUI, rebuild variant 0 and
 * return the map to the free state. The list-side helpers cast the context to ActivityDrawer and
 * its current fragment to FragmentMeasuresList, so they need that activity and fragment to be
 * showing.
 */
package lt.bratero.gpsfarmguide.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.gui.GuiFactory;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.states.map_states.FreeMapState;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;
import lt.bratero.gpsfarmguide.views.ActivitySave;
import lt.bratero.gpsfarmguide.views.FragmentMeasuresList;

public class MeasuresDialogs {

    /**
     * Deletes the current measure from the database on Yes, then clears the GUI along with that
     * measure, rebuilds GUI 0 and frees the map. The current measure is read when Yes is pressed,
     * not when the dialog opens.
     */
    public static void deleteMeasureConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(App.getContext());
        builder.setTitle(R.string.delete_measure)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DB.getDB().deleteMeasure(Data.getInstance().getCurrent_measuring());
                        Data.getInstance().getGui().clearGuiWithMeasure();
                        new GuiFactory().buildGui(0, null);
                        Data.getInstance().getMapStatesController().setCurrentState(new FreeMapState());
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }
    /**
     * Discards the measure being drawn: a GPS-recorded one goes through remove(), any other
     * through restoreInitialState(). An exception at any step is printed and reported to
     * Crashlytics, and the steps after it are skipped.
     */
    public static void endMeasuring() {
        AlertDialog.Builder builder = new AlertDialog.Builder(App.getContext());
        builder.setTitle(R.string.end_measure_without_saving)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {

                            if(Data.getInstance().getCurrent_measuring().isFromGps()){
                                Data.getInstance().getCurrent_measuring().remove();
                            }else{
                                Data.getInstance().getCurrent_measuring().restoreInitialState();
                            }
                            Log.e("measures size","measures size after:"+Data.getInstance().getAreas().size());

                            Data.getInstance().getGui().clearGui(0);
                            new GuiFactory().buildGui(0, null);

                            Data.getInstance().getMapStatesController().setCurrentState(new FreeMapState());
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    /**
     * Offers the edit_modes items. Item 0 builds GUI variant 1 for the measure, marks it for
     * editing and sets the tool to its measuring type. Item 1 opens ActivitySave for a result with
     * request code 3, without changing the current measure. Any other index does nothing.
     */
    public static void chooseEditMode(final MeasuringModel measuringModel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(App.getContext());

        final FireAnalytics fireAnalytics = new FireAnalytics(App.getContext());
        builder.setTitle(R.string.edit)
                .setCancelable(true)
                .setItems(R.array.edit_modes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: //edit area (shape)
                                fireAnalytics.sendMapFieldEditDialog("field_form");
                                new GuiFactory().buildGui(1, measuringModel);
                                measuringModel.setForEditing();
                                Data.getInstance().setTool(measuringModel.getMeasuringType());
                                break;
                            case 1: //edit info
                                fireAnalytics.sendMapFieldEditDialog("field_info");
                                Intent intent = new Intent(App.getContext(), ActivitySave.class);
                                ((ActivityDrawer)App.getContext()).startActivityForResult(intent, 3);
                                break;
                        }
                    }
                });

        builder.show();
    }

    /**
     * A generic delete confirmation: the caller's listener runs on Yes, so the caller decides what
     * is removed.
     */
    public static void deleteMeasure(DialogInterface.OnClickListener yesClicked) {

        AlertDialog.Builder builder = new AlertDialog.Builder(App.getContext());
        builder.setTitle(R.string.delete_measure)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, yesClicked)
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    /**
     * Deletes measures by id from the list screen, with a plural title when more than one id is
     * given. Each id leaves the fragment's list before DB.deleteArea is called for it. An
     * exception stops the loop, so later ids are skipped.
     */
    public static void deleteAreas(final List<Integer> measuresIds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(App.getContext());
        builder.setTitle(measuresIds.size() > 1 ? R.string.delete_measures : R.string.delete_measure)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            for (int measureId : measuresIds) {
                                ((FragmentMeasuresList) ((ActivityDrawer) App.getContext()).getCurrentFragment()).removeItem(measureId);
                                DB.getDB().deleteArea(measureId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((FragmentMeasuresList) ((ActivityDrawer) App.getContext()).getCurrentFragment()).setSelection(false, -1);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    /**
     * Receives the chosen option index and the measure; chooseAction calls it only for option 0.
     */
    public interface ActionCallback {
        void actionChosen(int option, MeasuringModel selected_measure);
    }

    /**
     * Offers the measure_options items for one measure. Item 0 passes it to the callback if one is
     * given, and item 1 shares it as a one-item list through Data. Item 2 makes it the current
     * measure and then opens ActivitySave with request code 3. Item 3 asks for confirmation, then
     * removes it from the list and the database.
     */
    public static void chooseAction(final MeasuringModel measuringModel, final ActionCallback actionCallback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(App.getContext());
        final FireAnalytics fireAnalytics = new FireAnalytics(App.getContext());
        builder.setTitle(App.getContext().getString(R.string.choose_action));
        builder.setCancelable(true);
        builder.setItems(R.array.measure_options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int item) {
                switch (item) {
                    case 0: //use whole area
                        fireAnalytics.sendFieldSelect();
                        if(actionCallback!=null){
                            actionCallback.actionChosen(0, measuringModel);
                        }
                        break;
                    case 1: //share
                        fireAnalytics.sendFieldShareBtnClick();
                        List<MeasuringModel> list = new ArrayList<>();
                        list.add(measuringModel);
                        Data.getInstance().onShare(list);
                        break;
                    case 2: //edit
                        fireAnalytics.sendFieldInfomationEdit();
                        Intent intent = new Intent(App.getContext(), ActivitySave.class);
                        Data.getInstance().setCurrent_measuring(measuringModel);
                        ((ActivityDrawer) App.getContext()).startActivityForResult(intent, 3);
                        break;
                    case 3: //delete
                        fireAnalytics.sendFieldDelete();
                        MeasuresDialogs.deleteMeasure(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    ((FragmentMeasuresList) ((ActivityDrawer) App.getContext()).getCurrentFragment()).removeItem(measuringModel.getId());
                                    DB.getDB().deleteMeasure(measuringModel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
