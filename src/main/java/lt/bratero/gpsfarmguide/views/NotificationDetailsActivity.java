/*
 * Shows one notification that arrives in the launching Intent under the "key_notification" extra.
 * onCreate looks up the views once and collapses the header. onStart then reads the model and
 * fills the title, the plain content, the HTML detailed message and an optional button that opens
 * the notification's URL, and starts an asynchronous download of its artwork. The shared image
 * listener puts the bitmap in the header and expands the app bar on success, tinting the
 * collapsing toolbar with the image's dominant color, or keeps the bar collapsed on failure or
 * cancellation. Because filling happens in onStart, it runs again each time the activity becomes
 * visible.
 */
package lt.bratero.gpsfarmguide.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import lt.aldeto.libraries.notificationcontroller.data.models.BaseNotificationModel;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.utils.loader.ImageLoaderFactory;

/**
 * Shows notification title, art work, text and provides link for further action.
 */
public class NotificationDetailsActivity extends BaseActivity {
    /**
     * Logging tag used by this class
     */
    public static final String TAG = "NotificationDetailsActivity";

    /**
     * Toolbar, which is used as the action bar for this page
     */
    private Toolbar mActionBarToolbar;
    /**
     * The app bar, containing the header image
     */
    private AppBarLayout mPrimaryAppBar;
    /**
     * Main app's UI thread looper handler
     */
    private Handler mMainLooperHandler;
    /**
     * Collapsing toolbar layout, which is used to group message title and image together
     */
    private CollapsingToolbarLayout mCollapsingToolbar;
    /**
     * Image view, used to display the art work for this notification
     */
    private ImageView mHeaderImage;
    /**
     * Displays main text of this notification
     */
    private TextView mContentTextView;
    /**
     * Displays detailed message of this notification
     */
    private TextView mDetailedMessageTextView;
    /**
     * Displays the button, which may be pressed to perform a primary action on this notification
     */
    private Button mPrimaryActionButton;


    /**
     * Finds every view before onStart runs, because onStart and the image listener use these
     * fields without looking them up again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMainLooperHandler = new Handler(Looper.getMainLooper());

        super.setContentView(R.layout.activity_notification_details);
        mPrimaryAppBar                              = (AppBarLayout) findViewById(R.id.appbar_primary);
        mCollapsingToolbar                          = (CollapsingToolbarLayout) findViewById(R.id.container_collapsing_header);
        mActionBarToolbar                           = (Toolbar) findViewById(R.id.toolbar_actionbar);
        mHeaderImage                                = (ImageView) findViewById(R.id.image_notification_header);
        mContentTextView                            = (TextView) findViewById(R.id.text_notification_content);
        mDetailedMessageTextView                    = (TextView) findViewById(R.id.text_notification_detailed_message);
        mPrimaryActionButton                        = (Button) findViewById(R.id.button_notification_action);

        // Makes the toolbar the support action bar, so getSupportActionBar() is non-null for the
        // three calls below; swapping this order would dereference null.
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Starts collapsed without animation (second argument false), so an empty header is not
        // shown while no image has loaded.
        mPrimaryAppBar.setExpanded(false, false);
    }


    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
    /**
     * Runs on every start, not just on creation, so texts, button state and the image request are
     * rebuilt each time the activity comes back into view.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Receiving the notification to be displayed on this page
        final BaseNotificationModel notificationModel = getIntent().getParcelableExtra("key_notification");

        // Display this activity only if the notification is not empty
        if (notificationModel == null || notificationModel.isEmpty()) {
            // Informs the user and closes the page; the return is needed because finish() does not
            // stop this method, and the rest would read a null or empty model.
            Toast.makeText(this, R.string.notification_empty, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Fetch the notification texts
        final String notificationTitle             = notificationModel.getConfiguration().getTitle(getBaseContext());
        final String notificationContent           = notificationModel.getConfiguration().getContent(getBaseContext()).toString();
        final String notificationDetailedMessage   = notificationModel.getConfiguration().getMessage(getBaseContext());

        // Apply the app title and set up title and content if required
        if (!TextUtils.isEmpty(notificationTitle)) {
            // The same title goes to the toolbar, the action bar and the collapsing layout so it
            // reads the same in every header state; an empty or null title falls back to the
            // full_notification string.
            mActionBarToolbar.setTitle(notificationTitle);
            getSupportActionBar().setTitle(notificationTitle);
            mCollapsingToolbar.setTitle(notificationTitle);
        } else {
            mActionBarToolbar.setTitle(getBaseContext().getString(R.string.full_notification));
            getSupportActionBar().setTitle(getBaseContext().getString(R.string.full_notification));
            mCollapsingToolbar.setTitle(getBaseContext().getString(R.string.full_notification));
        }

        // Set up the content
        if (!TextUtils.isEmpty(notificationContent)) {
            mContentTextView.setText(notificationContent);
            mContentTextView.setVisibility(View.VISIBLE);
        } else {
            mContentTextView.setVisibility(View.GONE);
        }

        // Set up the detailed message
        if (!TextUtils.isEmpty(notificationDetailedMessage)) {
            // Html.fromHtml turns markup in the message into styled text, so a message like
            // "<b>Rain</b> expected" shows the first word in bold.
            mDetailedMessageTextView.setText(Html.fromHtml(notificationDetailedMessage));
            mDetailedMessageTextView.setVisibility(View.VISIBLE);
        } else {
            mDetailedMessageTextView.setVisibility(View.GONE);
        }

        // If there is an URL with some action which can be performed, show action button and set up an on click launch action
        if (notificationModel.getURL() != null && !notificationModel.getURL().isEmpty()) {
            // The caption falls back to the raw URL, so a notification with no label shows its
            // link as the button text.
            String buttonCaption = "";
            if (!TextUtils.isEmpty(notificationModel.getButtonLabel())) {
                buttonCaption = notificationModel.getButtonLabel();
            } else {
                buttonCaption = notificationModel.getURL();
            }
            mPrimaryActionButton.setText(buttonCaption);
            mPrimaryActionButton.setVisibility(View.VISIBLE);
            // The listener captures the final model and re-reads the URL at click time rather than
            // storing it.
            mPrimaryActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uri.parse does not validate its input; a bad URL, or one no installed app
                    // can open, fails inside startActivity and is caught here, logged locally and
                    // to Crashlytics, and reported to the user with a toast.
                    try {
                        // Start this URL in the intent
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notificationModel.getURL())));
                    } catch (Exception ex) {
                        // Print the stack trace and log that the URL is wrong
                        ex.printStackTrace();
                        Log.e(TAG, "Failed to create or start the primary action Intent for this notification...");
                        Crashlytics.log("Failed to create or start the primary action Intent for this notification...");
                        Crashlytics.logException(ex);
                        Toast.makeText(NotificationDetailsActivity.this, R.string.bad_format, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            mPrimaryActionButton.setVisibility(View.GONE);
        }

        // If the artwork exists, load it
        if (!TextUtils.isEmpty(notificationModel.getImageURL())) {
            // Fetch the artwork from this URL
            ImageLoader imageLoader = ImageLoaderFactory.getImageLoader(getBaseContext(), 6);
            // Caches the artwork in memory and on disk, applies EXIF orientation, and decodes with
            // power-of-two subsampling to keep the bitmap small.
            DisplayImageOptions displayOptionsBuilder = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .build();
            // The target size is read from the view at call time; before the first layout pass
            // both width and height can still be 0.
            ImageSize bestSizeForX = new ImageSize(mHeaderImage.getWidth(), mHeaderImage.getHeight());
            // Loading is asynchronous: the result arrives later through mImageLoadingListener,
            // which decides whether the header expands.
            imageLoader.loadImage(notificationModel.getImageURL(), bestSizeForX, displayOptionsBuilder, mImageLoadingListener);
        } else {
            // No artwork means the header stays collapsed, repeating the onCreate state in case a
            // previous start had expanded it.
            mPrimaryAppBar.setExpanded(false, false);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * The home arrow opens ActivityDrawer rather than going back. NEW_TASK is required because the
     * start uses the base context rather than this activity, and CLEAR_TOP removes activities
     * above an existing ActivityDrawer in its task.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = new Intent(this, ActivityDrawer.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getBaseContext().startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * No items are inflated; returning true only lets a menu be shown, while the home arrow is
     * handled separately in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    /**
     * One listener instance serves every load this activity starts, and all its callbacks work on
     * the shared view fields.
     */
    protected ImageLoadingListener mImageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) { }
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // Logs the underlying exception's message when there is one, otherwise the reason type
            // reported by the loader.
            Log.e(TAG, "Failed to download the remote image (" + imageUri + "). Reason: "
                    + (failReason.getCause() != null ? failReason.getCause().getMessage() : failReason.getType()));
            loadingFailedProcedure();
        }
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Skips the update if any view field is unset, since the bitmap, the expansion and the
            // tint all need these views.
            if (mHeaderImage == null || mPrimaryAppBar == null || mCollapsingToolbar == null) {
                return;
            }
            mHeaderImage.setImageBitmap(loadedImage);
            // The one-argument overload expands with animation, revealing the image that was just
            // set.
            mPrimaryAppBar.setExpanded(true);

            // Generate palette asynchronously and use it when ready.
            Palette.from(loadedImage).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    // Use generated instance
                    TypedValue tv = new TypedValue();
                    // Resolves the theme's colorPrimary to use as the fallback for
                    // getDominantColor when the palette finds no dominant swatch.
                    getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
                    int colorPrimary = tv.data;
                    // Both branches set the same scrim color; only API 21 and later can change the
                    // status bar color, which is made transparent here so the image shows behind
                    // it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mCollapsingToolbar.setContentScrimColor(palette.getDominantColor(colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), R.color.transparent));
                    } else {
                        mCollapsingToolbar.setContentScrimColor(palette.getDominantColor(colorPrimary));
                    }
                }
            });
        }
        // A cancelled load is treated like a failure and leaves the header collapsed.
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            Log.e(TAG, "Failed to download the remote image (" + imageUri + ").");
            loadingFailedProcedure();
        }
        /**
         * Procedure to be executed when the loading of this image is not complete
         */
        private void loadingFailedProcedure() {
            if (mPrimaryAppBar == null) return;

            mPrimaryAppBar.setExpanded(false);
        }
    };
}
