package lt.bratero.gpsfarmguide.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * Confirmation dialogs of the backup settings.
 */
public class BackupDialogs {

    public interface OnBackupDialogListener {
        void onAgree();
    }

    /**
     * Asks before a backup is restored over the saved fields. Only Yes calls the listener; No and
     * a cancel leave everything as it was.
     */
    public static void intersectionsDialog(Context ctx, final OnBackupDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(R.string.restore_backup)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onAgree();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }
}
