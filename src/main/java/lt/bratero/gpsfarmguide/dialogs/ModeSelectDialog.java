/*
 * Builds and shows a list dialog of three mode entries (gui types 1, 2 and 5) through
 * ModeItemsAdapter. A tap on type 1 or 2 starts measuring on the map with the given tool. A tap on
 * type 5 shows an info dialog whose button opens a document picker for KML, KMZ, GeoJSON or zip
 * files. The shown dialog sits in a static field so the click listener can cancel it after
 * handling a tap. The ctx must be an ActivityDrawer, because it is cast to one for the finishing
 * check and for launching the picker.
 */
package lt.bratero.gpsfarmguide.dialogs;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.Analytics;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.models.ModeItemModel;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;

/**
 * Shows a dialog for choosing a measuring mode or importing a file
 */
public class ModeSelectDialog {

    /**
     * Static and shared by every call of show; each call overwrites it, and the item click
     * listener cancels whichever dialog it holds when the tap happens.
     */
    private static AlertDialog dialog;

    /**
     * tool is passed through unchanged to the analytics event, Data.setTool and the item's
     * showGui.
     */
    public static void show(final Context ctx, final int tool) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(ctx.getString(R.string.choose_mode));

        LayoutInflater i = LayoutInflater.from(ctx);
        // Inflated with a null root because AlertDialog.setView attaches the view later.
        final View dialogView = i.inflate(R.layout.dialog_with_list, null);
        ListView items = dialogView.findViewById(R.id.list_view);

        final FireAnalytics fireAnalytics = new FireAnalytics(ctx);

        // List order fixes the click position (0, 1, 2), and that position is what
        // Analytics.sendUsedMeasurement receives.
        List<ModeItemModel> items_list = new ArrayList<>();
        items_list.add(new ModeItemModel(1));
        items_list.add(new ModeItemModel(2));
        items_list.add(new ModeItemModel( 5, true));

        ModeItemsAdapter adapter = new ModeItemsAdapter(ctx, R.layout.list_item_ico_with_text, items_list);
        items.setAdapter(adapter);

        items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModeItemModel item = (ModeItemModel) parent.getItemAtPosition(position);

                // Only gui type 2 checks fine location. Without it, both location permissions are
                // requested with code 741, which the permission result handler must match. The
                // early return skips dialog.cancel, so the mode list stays open behind the system
                // prompt.
                if ((item.getGui_type() == 2 && ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    Data.getInstance().getPermissionsCallbacker().onRequestPermission(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 741);
                    return;
                }
                if (item.getGui_type() == 1 || item.getGui_type() == 2) {
                    // With no map loaded, measuring cannot start: the user gets a toast, the state
                    // is logged to Crashlytics as a non-fatal exception, and the dialog is still
                    // cancelled below.
                    if (Data.getInstance().getMap() == null) {
                        Toast.makeText(ctx, ctx.getString(R.string.map_not_loaded_error), Toast.LENGTH_LONG).show();
                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("map not loaded but tries to do measuring"));
                    } else {

                        // Order here: analytics event, then the tool stored in Data, then the
                        // item's GUI shown, then usage reported with the row position.
                        fireAnalytics.sendMapFieldDraw(tool);
                        Data.getInstance().setTool(tool);
                        item.showGui(tool);
                        Analytics.sendUsedMeasurement(ctx, tool, position);
                    }
                } else if (item.getGui_type() == 5) {
                    fireAnalytics.sendImportShp();
                    // This local builder shadows the outer one; the info dialog is not cancelable,
                    // so the only way on is the button that opens the picker.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setTitle(ctx.getString(R.string.import_info))
                            .setMessage(ctx.getString(R.string.import_info_msg))
                            .setCancelable(false)
                            .setPositiveButton(ctx.getString(R.string.understood), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                    String[] mimeTypes = {"application/vnd.google-earth.kml+xml", "application/kml", "application/kml+xml",
                                            "application/vnd.google-earth.kml", "text/kml", "text/kml+xml", "text/xml+kml",
                                            "application/vnd.google-earth.kmz", "application/kmz", "application/kmz+xml",
                                            "application/vnd.google-earth.kmz+xml", "text/kmz", "text/kmz+xml", "text/xml+kmz",
                                            "application/geo+json", "application/geojson", "application/zip"
                                    };
                                    intent.setType("*/*");
                                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                                    ((ActivityDrawer) ctx).startActivityForResult(Intent.createChooser(intent, ctx.getString(R.string.import_file)), 22);
                                }
                            });
                    builder.create().show();
                }

                // Reached on every tap that passes the permission check, including import, so the
                // mode list closes while the info dialog stays up.
                dialog.cancel();
            }
        }
        );


        builder.setView(dialogView);
        dialog = builder.create();
        dialog.setCancelable(true);
        // Showing a dialog on a finishing activity can fail with a bad window token, so both the
        // show and the state report are skipped then.
        if (!((ActivityDrawer) ctx).isFinishing()) {
            dialog.show();
            App.stateChanged("new_area_dialog_opened", App.getContext());
        }


    }

    /**
     * Adapter that inflates a fresh row for every position and colours its text by the item's paid
     * flag.
     */
    static class ModeItemsAdapter extends ArrayAdapter<ModeItemModel> {

        /**
         * Refers to the same list given to the super constructor, so positions here match getItem.
         */
        List<ModeItemModel> modesList = new ArrayList<>();

        public ModeItemsAdapter(Context context, int resource, List<ModeItemModel> objects) {
            super(context, resource, objects);
            this.modesList = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row;

            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is ignored, so each call inflates a new row.
            row = inflater.inflate(R.layout.list_item_ico_with_text, parent, false);

            TextView txt = row.findViewById(R.id.text);
            AppCompatImageView ico = row.findViewById(R.id.icon);

            txt.setText(modesList.get(position).getMode_name());
            ico.setImageResource(modesList.get(position).getDrawable());
            // Dark grey is the default; items that are not paid are overridden to the inactive
            // grey, while their icon is left unchanged.
            txt.setTextColor(getContext().getResources().getColor(R.color.dark_grey));

            if (!modesList.get(position).isPaid()) {
                txt.setTextColor(getContext().getResources().getColor(R.color.grey_inactive));
            }
            return row;
        }

    }


}
