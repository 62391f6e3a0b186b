/*
 * Builds a KML file for one measurement or a list of them, then lets the user pick what to do with
 * it. Both makeShare overloads first write the file into the cache directory and then show the
 * same three-item chooser. The chosen item sends a link via upload, hands the file to another app,
 * or copies it into a folder the user picks. Only the base file name is passed between these
 * steps, and every route reads the file back from <cacheDir>/<name>.kml.
 */
package lt.bratero.gpsfarmguide.share;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.security.SecureRandom;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.PermissionsCallbacker;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.Mathematics;
import lt.bratero.gpsfarmguide.utils.Preferences;
import lt.bratero.gpsfarmguide.utils.SimpleFileDialog;
import lt.bratero.gpsfarmguide.utils.Utils;
import lt.bratero.gpsfarmguide.widgets.MegaToast;

/**
 * Holds only static helpers, and every dialog, toast, provider lookup and activity start in it
 * uses App.getContext().
 */
public class Share {

    public static void makeShare(MeasuringModel measuring){
        // The file is built before the dialog is shown, so a failure shows the error and no
        // chooser appears.
        if(!makeKml(measuring.getMeasuringType(),measuring)) {
            MegaToast.showTextLong(App.getContext(),App.getContext().getString(R.string.error_creating_share_file));
            return;
        }

        final AlertDialog.Builder builder= new AlertDialog.Builder(App.getContext());
        final FireAnalytics analytics = new FireAnalytics(App.getContext());
        builder.setTitle(App.getContext().getString(R.string.choose_share));
        builder.setCancelable(true);
        // Indexes 0, 1 and 2 follow the order of R.array.share_options. Reordering that array
        // changes which action runs, and any further item does nothing.
        builder.setItems(R.array.share_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The KML is written again on every pick, so the cached file matches the
                // measurement at click time. A failure here stops the chosen action.
                if (!makeKml(measuring.getMeasuringType(), measuring)) {
                    Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_creating_share_file), Toast.LENGTH_LONG).show();
                    return;
                }

                switch (which) {
                    case 0: {
                        // The analytics event is sent before the action starts, so it is logged
                        // even if the action later fails.
                        analytics.sendShareDialog("send_link_via_aldeto");
                        sendLink(measuring.getName()); //One string parameter is just a name of file, because it is stored in cache with same name.

                        break;
                    }
                    case 1: {
                        analytics.sendShareDialog("send_as_file");
                        sendFile(measuring.getName());

                        break;
                    }
                    case 2: {
                        analytics.sendShareDialog("save_to_device");
                        saveToDevice(measuring.getName());
                        break;
                    }
                }
            }

        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }




    public static void makeShare(final List<MeasuringModel> measuring){
        // The name uses epoch seconds: a time of 1700000000123 ms gives "T_1700000000". Lists
        // shared within the same second get the same name and so the same cached file.
        final String name = "T_"+String.valueOf(System.currentTimeMillis()/1000);
        if(!KmlMaker.makeMultiFile(measuring, name)){
            MegaToast.showTextLong(App.getContext(),App.getContext().getString(R.string.error_creating_share_file));
            return;
        }

        final AlertDialog.Builder builder= new AlertDialog.Builder(App.getContext());
        builder.setTitle(App.getContext().getString(R.string.choose_share));
        builder.setCancelable(true);
        builder.setItems(R.array.share_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The same name is reused here, so every route below reads the file that was just
                // rewritten.
                if (!KmlMaker.makeMultiFile(measuring, name)) {
                    Toast.makeText(App.getContext(), App.getContext().getString(R.string.error_creating_share_file), Toast.LENGTH_LONG).show();
                    return;
                }

                switch (which) {
                    case 0: {
                        sendLink(name); //One string parameter is just a name of file, because it is stored in cache with same name.
                        break;
                    }
                    case 1: {
                        sendFile(name);
                        break;
                    }
                    case 2: {
                        saveToDevice(name);
                        break;
                    }

                }
            }

        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }

    /**
     * Makes a unique remote key and passes it, along with the local cache name, to
     * AsyncUploadToServer.
     */
    private static void sendLink(String fileName) {

        //Filename will be send
        Date date = new Date();
        // In this pattern "hh" is the hour on a 12-hour clock. The formatted part is always 13
        // characters long.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy-hhmmss");
        SecureRandom rndm = new SecureRandom();
        StringBuilder suffix = new StringBuilder();
        // Sixteen random decimal digits keep keys made within the same second apart.
        for (int i = 0; i < 16; i++) {
            suffix.append(rndm.nextInt(10));
        }
        // The key is 13 date characters, 16 digits and ".kml", 33 characters in all. Only the key
        // names the remote object; fileName still names the cached file.
        String key = dateFormat.format(date).toString() + suffix.toString() + ".kml";
        new AsyncUploadToServer(App.getContext()).execute(key, fileName);
    }

    private static void sendFile(String fileName) {
        Intent shareKV = new Intent(Intent.ACTION_SEND);
        // setFlags replaces any earlier flags, and addFlags then adds NEW_TASK. The read grant
        // lets the receiving app open the content URI.
        shareKV.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareKV.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareKV.setType("application/vnd.google-earth.kml+xml");
        File fAttach = new File(App.getContext().getCacheDir().getAbsoluteFile() + File.separator + fileName + ".kml");
        // The authority must match a FileProvider whose paths cover the cache directory; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uriAttach = FileProvider.getUriForFile(App.getContext(), "lt.bratero.farmisfieldnavigator.free.provider", fAttach);
        shareKV.putExtra(Intent.EXTRA_STREAM, uriAttach);
        App.getContext().startActivity(shareKV);
    }

    /**
     * Opens the folder chooser for the cached file, asking for the storage permission first when
     * it is missing.
     */
    private static void saveToDevice(final String fileName) {
        if (ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openDirectoryChooser(fileName);
        } else {
            // The callback is registered before the request because the result arrives later.
            // Request code 1584 links the two.
            Data.getInstance().getPermissionsCallbacker().setOnPermissionResult(new PermissionsCallbacker.OnPermissionResult() {
                @Override
                public boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                    // Returning true claims the result for code 1584 even when permission is
                    // denied, in which case nothing more happens.
                    if (requestCode == 1584) {
                        if (ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            openDirectoryChooser(fileName);
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            Data.getInstance().getPermissionsCallbacker().onRequestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1584);
        }
    }

    private static void openDirectoryChooser(final String fileName) {
        // The listener gets the chosen folder path and copies the cached file there.
        SimpleFileDialog fileDialog = new SimpleFileDialog(App.getContext(), "FolderChoose",
                new SimpleFileDialog.SimpleFileDialogListener() {
                    @Override
                    public void onChosenDir(String chosenDir) {
                        saveFile(chosenDir, fileName);
                    }
                });
        fileDialog.openChooser();
    }

    /**
     * Type 1 writes a polyline whose description holds the distance. Type 2 writes a polygon whose
     * description holds the perimeter and area. Any other type returns false, and the caller then
     * shows the error message.
     */
    private static boolean makeKml(int measuringType, MeasuringModel measuringModel) {

        // 1 = distance measuring, 2 = area measuring
        if(measuringType == 1){
            // The description is the label, the rounded converted value, the unit from Preferences
            // and a period, all read from the current preferences at build time.
            String desc = App.getContext().getString(R.string.distance_colon) + " " +
                    Utils.smartRounding(Mathematics.convertDistance(Mathematics.calculateDistance(measuringModel.getPoints()), Preferences.getDistanceUnit(App.getContext())))
                    + " " + Preferences.getDistanceUnit(App.getContext()) + ".";
            return KmlMaker.makePolyline(measuringModel.getName(), desc, measuringModel.getPoints());

        } else if(measuringType == 2){

            String desc = App.getContext().getString(R.string.perimeter_colon) + " " +
                    Utils.smartRounding(Mathematics.convertDistance(Mathematics.calculatePerimeter(measuringModel.getPoints()), Preferences.getDistanceUnit(App.getContext()))) + " " +
                    Preferences.getDistanceUnit(App.getContext()) + ". " +
                    App.getContext().getString(R.string.area_colon) + " " +
                    Utils.smartRounding(Mathematics.convertArea(Mathematics.calculateArea(measuringModel.getPoints()), Preferences.getAreaUnit(App.getContext()))) + " " +
                    Preferences.getAreaUnit(App.getContext()) + ".";
            return KmlMaker.makePolygon(measuringModel.getName(), desc, measuringModel.getPoints());

        }
        return false;
    }

    /**
     * Copies the cached KML into chosenDir without overwriting. If "Field.kml" and "Field (1).kml"
     * exist, it writes "Field (2).kml". The source is always the cache file under the original
     * name.
     */
    public static void saveFile(String chosenDir, String name) {
        int count = 0;
        String fileName = name;
        // Checks each candidate name in turn until one does not exist; count only rises, so the
        // loop ends once a name is free.
        while(true){
            File fil = new File(chosenDir + "/" + fileName + ".kml");
            if(fil.exists()){
                count++;
                fileName = name + " (" + count + ")";
            }else{
                break;
            }
        }

        FileChannel src = null;
        FileChannel dest = null;
        try {
            src = new FileInputStream(App.getContext().getCacheDir().getAbsoluteFile() + File.separator + name + ".kml").getChannel();
            dest = new FileOutputStream(chosenDir + "/" + fileName + ".kml").getChannel();
            // The whole source is copied from position zero in a single transferTo call.
            src.transferTo(0, src.size(), dest);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Failures are only logged, and the method returns before the success toast.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            // Both channels are closed in finally so they are released on every path, and a close
            // error is only logged.
            if (src != null){
                try {
                    src.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dest != null){
                try {
                    dest.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The toast shows the final name without ".kml", including any " (n)" suffix that was
        // added.
        Toast.makeText(App.getContext(), App.getContext().getString(R.string.file_saved) + " as : " + fileName,Toast.LENGTH_LONG).show();
    }
}
