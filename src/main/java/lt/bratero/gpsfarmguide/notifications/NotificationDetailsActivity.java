/*
 * Shows the full content of a push message passed in through the launching intent: a title in the
 * collapsing toolbar, a body text, an optional header image and an optional button that opens a
 * URL. onCreate sets up the window, inflates the layout, binds the views and starts with the app
 * bar collapsed. onStart then reads the RemoteMessage extra and fills the views, showing a toast
 * and finishing if the message or its notification part is missing. The button's label and intent
 * come from CloudMessagingUtils, driven by the keys "content_url" and "button_term_key" in the
 * message's data map, and the app bar is expanded only when the notification carries an image URL.
 */
package lt.bratero.gpsfarmguide.notifications;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.messaging.RemoteMessage;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.mvpbase.BaseActivity;

public class NotificationDetailsActivity extends
    BaseActivity<NotificationsDetailsPresenter, NotificationsDetailsViewInterface>
    implements NotificationsDetailsViewInterface {

    public static final String TAG = "NotificationDetailsActivity";

    /**
     * Key under which the launching intent must carry a parcelable RemoteMessage; onStart reads it
     * back with this key.
     */
    public static final String EXTRA_REMOTE_MESSAGE = "remote_message";

    private static final long COLLAPSE_DELAY = 1500L;

    private AppBarLayout mPrimaryAppBar;
    private Toolbar mActionBarToolbar;
    private CollapsingToolbarLayout mCollapsingToolbar;
    private Handler mMainLooperHandler;
    private ImageView mHeaderImage;
    private TextView mContentTextView;
    private TextView mDetailedMessageTextView;
    private Button mPrimaryActionButton;
    private RemoteMessage mRemoteMessage;

    @Override
    public NotificationsDetailsPresenter createPresenter() {
        return new NotificationsDetailsPresenter(this);
    }

    @Override
    public void prepareLayout() {}

    @Override
    public Toolbar getToolbar() {
        return mActionBarToolbar;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // These window flags and the transparent status bar are applied before the base class's
        // onCreate runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setLayoutNoBounds(true);
        super.onCreate(savedInstanceState);
        mMainLooperHandler = new Handler(Looper.getMainLooper());
        super.setContentView(R.layout.activity_notification_details);
        mPrimaryAppBar = (AppBarLayout) findViewById(R.id.appbar_primary);
        mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.container_collapsing_header);
        mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        mHeaderImage = (ImageView) findViewById(R.id.image_notification_header);
        mContentTextView = (TextView) findViewById(R.id.text_notification_content);
        mDetailedMessageTextView = (TextView) findViewById(R.id.text_notification_detailed_message);

        mPrimaryActionButton = (Button) findViewById(R.id.button_notification_action);
        // The getSupportActionBar() calls below rely on this toolbar having been installed as the
        // action bar first.
        setSupportActionBar(mActionBarToolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Starts collapsed without animation; onStart expands it once it knows the notification
        // has an image.
        mPrimaryAppBar.setExpanded(false, false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu mainActionsMenu) {

            // Returns true without inflating anything, so the toolbar shows no extra menu items.
            return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The Up arrow closes this screen instead of navigating to a parent activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read in onStart rather than onCreate, so the views are refilled each time the activity
        // becomes visible again.
        mRemoteMessage = (RemoteMessage) getIntent().getParcelableExtra(EXTRA_REMOTE_MESSAGE);
        final RemoteMessage.Notification notification = mRemoteMessage != null ? mRemoteMessage.getNotification() : null;
        // A missing extra or a data-only message with no notification part leaves nothing to show,
        // so the screen closes right away.
        if(mRemoteMessage == null || notification == null) {
            Toast.makeText(this, R.string.notification_empty, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // A null or empty title falls back to a generic string, and the same text goes to all
        // three title holders so collapsed and expanded states match.
        String title = (notification.getTitle());
        if(!TextUtils.isEmpty(title)) {
            mActionBarToolbar.setTitle(title);
            getSupportActionBar().setTitle(title);
            mCollapsingToolbar.setTitle(title);
        }else {
            mActionBarToolbar.setTitle(getBaseContext().getString(R.string.full_notification));
            getSupportActionBar().setTitle(getBaseContext().getString(R.string.full_notification));
            mCollapsingToolbar.setTitle(getBaseContext().getString(R.string.full_notification));
        }
        String content = (notification.getBody());
        // TextUtils.isEmpty treats both null and "" as empty, so a body-less notification hides
        // the view instead of leaving an empty gap.
        if(!TextUtils.isEmpty(content)) {
            mContentTextView.setText(content);
            mContentTextView.setVisibility(View.VISIBLE);
        } else {
            mContentTextView.setVisibility(View.GONE);
        }

        String detailedMessage = "";
        mDetailedMessageTextView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(detailedMessage)) {

            mDetailedMessageTextView.setText(Html.fromHtml(detailedMessage));
            mDetailedMessageTextView.setVisibility(View.VISIBLE);
        }
        else {
            mDetailedMessageTextView.setVisibility(View.GONE);
        }

        // getData() yields the message's key/value payload; a key that is absent gives null here.
        String buttonURL = (mRemoteMessage.getData().get("content_url"));
        String buttonTermKey = (mRemoteMessage.getData().get("button_term_key"));

        // With no URL, nothing here changes the button, so it keeps whatever visibility the layout
        // gives it.
        if(buttonURL != null) {
            try {
                mPrimaryActionButton.setText(CloudMessagingUtils.INSTANCE.getButtonStringByTerm(this, buttonTermKey));
                Intent urlOpeningIntent = CloudMessagingUtils.INSTANCE.constructUrlOpeningIntent(buttonURL);
                mPrimaryActionButton.setOnClickListener(new UrlButtonClickListener(urlOpeningIntent));
                mPrimaryActionButton.setVisibility(View.VISIBLE);
            } catch (Throwable e) {
                e.printStackTrace();
                mPrimaryActionButton.setVisibility(View.GONE);
            }
        }
        Uri uri = notification.getImageUrl();

        if(uri != null) {
            // Glide loads the image asynchronously and binds the request to the image view, while
            // the app bar expands at once without animation.
            Glide.with(mHeaderImage).load(uri).into(mHeaderImage);
            mPrimaryAppBar.setExpanded(true, false);
        }else{
            mPrimaryAppBar.setExpanded(false, false);
        }


    }

    /**
     * An inner, non-static class, so onClick can call the enclosing activity's startActivity.
     */
    class UrlButtonClickListener implements View.OnClickListener{

        Intent intent;
        public UrlButtonClickListener(Intent intent){
            this.intent = intent;
        }

        @Override
        public void onClick(View v) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadingFailedProcedure() {

        // Returns early when the app bar has not been bound yet, which is the case before onCreate
        // has run; otherwise it collapses with animation.
        if(mPrimaryAppBar == null) return;
        mPrimaryAppBar.setExpanded(false);

    }

}
