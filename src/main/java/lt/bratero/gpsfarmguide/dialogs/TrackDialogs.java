/*
 * Groups the track dialogs: naming and saving a new track, choosing to replace or create, deleting
 * one or several tracks, the per-track action menu, and renaming. Save and update run through
 * AsyncCallable while a progress dialog is shown; the shared onEndedListener closes that dialog
 * when the task ends. Rename and delete call DbTracks directly inside the click callbacks. The
 * delete, bulk delete and action dialogs are built on App.getContext(), which bulk delete also
 * casts to ActivityDrawer, so that context has to be the activity.
 */
package lt.bratero.gpsfarmguide.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.database.DbTracks;
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;
import lt.bratero.gpsfarmguide.utils.AsyncCallable;
import lt.bratero.gpsfarmguide.utils.Validator;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;
import lt.bratero.gpsfarmguide.views.FragmentTracksList;

public class TrackDialogs {

    /**
     * Reassigned by each showProgressBar call; dismissProgressBar acts only on the latest one.
     */
    private ProgressDialog dialog;
    /**
     * Shared by both async writers, so the end of either task closes the progress dialog; their
     * results (new id, row count) are not read here.
     */
    AsyncCallable.OnEndedListener onEndedListener = new AsyncCallable.OnEndedListener() {
        @Override
        public void onEnded() {
            dismissProgressBar();
        }
    };

    /**
     * A null title or text simply leaves that part of the progress dialog unset.
     */
    public void showProgressBar(Context ctx, String title, String text){
        dialog = new ProgressDialog(ctx);
        if (title != null) dialog.setTitle(title);
         if (text != null) dialog.setMessage(text);
        dialog.show();
    }

    public void dismissProgressBar(){
        // Does nothing when no dialog was ever created or it is no longer showing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }


    public void saveTrack(final Context ctx, final ModelTrack track){

        final Validator validator = new Validator(ctx);

        final EditText input = new EditText(ctx);

        // The positive listener is null so the button does not auto-dismiss; cancel just closes
        // the prompt and nothing is saved.
        final AlertDialog trackdialog = new AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.track_saving))
                .setMessage(ctx.getString(R.string.track_saving_name))
                .setCancelable(false)
                .setView(input)
                .setPositiveButton(ctx.getString(R.string.ok), null)
                .setNegativeButton(ctx.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create();

        // Positive button handled here so the dialog stays open while the name is empty
        trackdialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // The button exists only once the dialog is shown, which is why it is fetched
                // inside the show listener.
                Button b = trackdialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Editable value = input.getText();

                        // With an empty name the prompt stays open and the track is untouched;
                        // otherwise the name is set, the prompt closed, and the insert started.
                        if (!validator.isEmpty(input)) {
                            track.setName(value.toString());
                            trackdialog.dismiss();
                            asyncSaveTrack(ctx, track);
                        }
                    }
                });
            }
        });

        trackdialog.show();

    }

    public void asyncSaveTrack(Context ctx, final ModelTrack track){
        // The progress dialog goes up before the task starts and stays until onEndedListener
        // fires.
        showProgressBar(ctx, null, ctx.getString(R.string.please_wait));

        AsyncCallable<Integer> saver = new AsyncCallable<Integer>() {
            @Override
            public Integer run() throws Exception {
                DbTracks storage = new DbTracks();
                // The new row id is the callable's result, but the only listener attached here
                // does not use it.
                int id = storage.insertTrack(track);
                return id;
            }
        };
        saver.addOnEndedListener(onEndedListener);
        saver.call();
    }

    public void asyncUpdateTrack(Context ctx, final ModelTrack track){
        showProgressBar(ctx, null, ctx.getString(R.string.please_wait));

        AsyncCallable<Integer> updater = new AsyncCallable<Integer>() {
            @Override
            public Integer run() throws Exception {
                DbTracks tracksDb = new DbTracks();
                // Returns the number of updated rows as the result, which likewise goes unused
                // here.
                int updatedRows = tracksDb.updateTrack(track);
                return updatedRows;
            }
        };
        updater.addOnEndedListener(onEndedListener);
        updater.call();
    }

    /**
     * Replace updates the existing row through asyncUpdateTrack; create new goes through
     * saveTrack's name prompt and inserts a new row; cancel does nothing.
     */
    public void overriteTrack(final Context ctx, final ModelTrack track){

        new AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.change_current_track))
                .setCancelable(false)
                .setPositiveButton(ctx.getString(R.string.replace), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        asyncUpdateTrack(ctx, track);

                    }
                })
                .setNegativeButton(ctx.getString(R.string.create_new), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        saveTrack(ctx, track);
                    }
                })
                .setNeutralButton(ctx.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create()
                .show();

    }

    public void deleteTrack(DialogInterface.OnClickListener yesClicked) {


        // The confirmation runs yesClicked on yes; no and outside taps just close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(App.getContext());
        builder.setTitle(R.string.delete_track_confirmation)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, yesClicked)
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();

    }

    public void deleteTracks(final List<Integer> measuresIds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(App.getContext());
        // Title picks the plural string for more than one id and the singular otherwise, with "?"
        // appended; for example, 3 ids give the plural.
        builder.setTitle(App.getContext().getString(measuresIds.size()>1?R.string.delete_tracks : R.string.delete_track)+"?")
                .setCancelable(true)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            DbTracks measurings = new DbTracks();


                            // For each id, the row is removed from the list fragment first and
                            // then from the database. The current fragment is fetched again each
                            // pass and cast to FragmentTracksList.
                            for (int measure_id : measuresIds) {

                                FragmentTracksList fragment = (FragmentTracksList) ((ActivityDrawer) App.getContext()).getCurrentFragment();
                                fragment.removeItem(measure_id);

                                measurings.deleteTrack(measure_id);
                            }

                        } catch (Exception e) {
                            // Any exception ends the loop at that id, so earlier deletions remain;
                            // the selection reset after the catch still runs.
                            e.printStackTrace();
                        }
                        ((FragmentTracksList) ((ActivityDrawer) App.getContext()).getCurrentFragment()).setSelection(false, -1);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();


    }


    /**
     * Callback contract for the action menu; the ids it receives are not the menu positions.
     */
    public interface ActionCallback{
        /**
         * @param actionId - 0 choose as current track, 1 - show track on map
         */
        void actionChosen(int actionId, ModelTrack track);
    }
    public void chooseAction(final ModelTrack track, final ActionCallback callback, final FragmentTracksList fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(App.getContext());
        final FireAnalytics FB = new FireAnalytics(App.getContext());
        builder.setTitle(App.getContext().getString(R.string.choose_action));
        builder.setCancelable(true);
        builder.setItems(R.array.track_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Positions follow the order of the track_options array. Position 0 (show on map)
                // sends action id 1, and position 1 (select) sends id 0, as the ActionCallback doc
                // defines.
                switch (item) {

                    case 0:
                        FB.sendTrackShowOnMap();
                        if (callback != null) callback.actionChosen(1, track);
                        break;
                    case 1:
                        FB.sendTrackSelect();
                        if (callback != null) callback.actionChosen(0, track);
                        break;
                    case 2:
                        FB.sendTrackTitleEdit();
                        editTrackName(fragment, track);
                        break;
                    case 3:
                        FB.sendTrackDelete();

                        // The track is deleted only after the yes confirmation, with its fragment
                        // row removed before the database row.
                        deleteTrack(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    fragment.removeItem(track.getId());

                                    DbTracks tracks = new DbTracks();
                                    tracks.deleteTrack(track.getId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                }
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }


    public void editTrackName(final FragmentTracksList fragment, final ModelTrack track){

        // Validator, input and dialog all use the fragment's context rather than App.getContext.
        final Validator validator = new Validator(fragment.getContext());

        final EditText input = new EditText(fragment.getContext());
        // Prefilled with the current name so the user edits rather than retypes it.
        input.setText(track.getName());


        final AlertDialog trackdialog = new AlertDialog.Builder(fragment.getContext())
                .setTitle(fragment.getContext().getString(R.string.edit_track_name))
                .setMessage(fragment.getContext().getString(R.string.track_saving_name))
                .setCancelable(false)
                .setView(input)
                .setPositiveButton(fragment.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    // This uses a normal button listener, so the dialog closes after any OK click;
                    // an empty name only skips the update.
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Editable value = input.getText();

                        if (!validator.isEmpty(input)) {
                            // The in-memory model is renamed first, then the database row, and
                            // then the fragment row is refreshed through setItem.
                            track.setName(value.toString());

                            DbTracks storage = new DbTracks();
                            storage.updateName(track.getId(), value.toString());
                            dialog.dismiss();
                            fragment.setItem(track);
                        }

                    }
                }).setNegativeButton(fragment.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create();

        trackdialog.show();

    }
}
