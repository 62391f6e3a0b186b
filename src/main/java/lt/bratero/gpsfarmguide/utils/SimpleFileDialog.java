package lt.bratero.gpsfarmguide.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * Lets the user walk the device storage and pick a folder. The dialog starts at the root of the
 * external storage; tapping a folder opens it, ".." goes one level up, and OK hands the folder that
 * is open to the listener.
 */
public class SimpleFileDialog {

    public interface SimpleFileDialogListener {
        void onChosenDir(String chosenDir);
    }

    private static final String PARENT_DIR = "..";

    private Context context;
    private SimpleFileDialogListener listener;
    private File currentDir;

    /**
     * selectType is "FolderChoose", the one kind of choice this dialog makes.
     */
    public SimpleFileDialog(Context context, String selectType, SimpleFileDialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void openChooser() {
        currentDir = Environment.getExternalStorageDirectory();
        showDirectory();
    }

    /**
     * Shows the folders inside currentDir, sorted by name, with ".." first when there is a parent.
     */
    private void showDirectory() {
        final List<String> names = new ArrayList<>();
        File[] children = currentDir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    names.add(child.getName());
                }
            }
        }
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        if (currentDir.getParentFile() != null) {
            names.add(0, PARENT_DIR);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(currentDir.getAbsolutePath());
        builder.setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = names.get(which);
                currentDir = PARENT_DIR.equals(name) ? currentDir.getParentFile() : new File(currentDir, name);
                showDirectory();
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onChosenDir(currentDir.getAbsolutePath());
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }
}
