/*
 * Uploads a KML file from the app cache in the background and then offers the returned link
 * through the system share sheet. strings[1] is the file's base name, and strings[0] is passed to
 * the uploader. A dialog that cannot be cancelled covers the screen until onPostExecute dismisses
 * it. The link is kept in a field between the background step and the UI step.
 */
package lt.bratero.gpsfarmguide.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.widgets.MegaToast;

public class AsyncUploadToServer extends AsyncTask<String, Void, Boolean> {

    private ProgressDialog dialog;
    private Context ctx;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the second only after
     * the first returns.
     */
    private String url = null;

    public AsyncUploadToServer(Context ctx){
        this.ctx = ctx;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(ctx);
        dialog.setMessage(ctx.getString(R.string.wait));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // Same cache path and ".kml" suffix that KmlMaker writes to, so the name must match the
        // one used there.
        String filePath = App.getContext().getCacheDir().getAbsoluteFile() + File.separator + strings[1] + ".kml";
        File file = new File(filePath);

        try {
            FileInputStream fis = new FileInputStream(file);
            url = new HttpFileUploader("https://share.upload.example/upload.php").doStart(fis, strings[0]);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cached file is deleted once the upload call returns, whatever link it gave back.
            file.delete();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        dialog.dismiss();
        if(result){
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/html");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);

            ctx.startActivity(Intent.createChooser(sendIntent, ctx.getString(R.string.choose_share)));
        }else{
            MegaToast.showTextLong(ctx, ctx.getString(R.string.not_uploaded));
        }
    }
}
