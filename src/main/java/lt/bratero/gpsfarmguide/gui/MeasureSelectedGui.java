/*
 * Shows a saved measuring that has been selected on the map: an info card at the top, a
 * start-navigation bar at the bottom, and map padding and button margins that fit around them.
 * setGui adds the layout and both cards, then sets the paddings, which read the info card's view.
 * On an orientation change the info card is rebuilt and the paddings and zoom controls are
 * recalculated. clearGui removes the track path, the navigation lines and the navigation options
 * from Data. It keeps the displayed track when moving to the spray gui and restores free-mode
 * clicks, the built-in zoom controls and the zoom-out button.
 */
package lt.bratero.gpsfarmguide.gui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.MapClick;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;
import lt.bratero.gpsfarmguide.utils.Animations;
import lt.bratero.gpsfarmguide.utils.ScreenHelper;
import lt.bratero.gpsfarmguide.widgets.MeasureInfoCard;
import lt.bratero.gpsfarmguide.widgets.bottom_start.BottomStartNavigationBar;

/**
 * GUI for a selected measuring: info card and navigation start bar
 */
public class MeasureSelectedGui implements Gui{
    private FrameLayout rootView;
    private View actionButtonsBar;
    private MeasureInfoCard infoCard;
    /**
     * Set to false when the measuring is deleted; nothing shown here reads it.
     */
    private boolean threadIsNeeded = true;
    /**
     * clearGui and clearGuiWithMeasure remove this track's path only when it is set.
     */
    private ModelTrack track;
    private Handler handler;

    @Override
    public void setGui(Context activity, FrameLayout rootView, final MeasuringModel measuringModel) {
        // Checked first, so the zoom-control setting is already in place before the cards are laid
        // out.
        requestOrientationIfScreenTooSmall(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childLayout = inflater.inflate(R.layout.gui_measure_selected, null);
        this.rootView = rootView;
        actionButtonsBar = childLayout;
        rootView.addView(childLayout);
        // The info card has to exist before invalidateMapPaddings, whose portrait branch reads
        // infoCard.getView().
        addInfoCard(activity, measuringModel);
        addNavigation(activity, measuringModel);

        invalidateMapPaddings();
        handler = new Handler();
    }

    @Override
    public void clearGuiWithMeasure() {
        // The path is removed here and again in clearGui, which also checks for null.
        threadIsNeeded = false;
        if (track != null) {
            track.removePath();
        }
        // Deletes the measuring from the map before clearGui drops Data's reference to it.
        Data.getInstance().getCurrent_measuring().remove();
        clearGui(0);
    }

    @Override
    public void clearGui(int nextGui) {

        if (track != null) {
            track.removePath();
        }
        // keep the displayed track when switching to the spray GUI
        if (Data.getInstance().getDisplayTrackInMap() != null && nextGui != 4) {
            Data.getInstance().getDisplayTrackInMap().removeFromMap();
            Data.getInstance().setDisplayTrackInMap(null);
        }

        // Navigation lines are removed from the map and cleared from Data so the next gui starts
        // without them.
        if (Data.getInstance().getNavigationLines() != null) {
            Data.getInstance().getNavigationLines().removeNaviLines();
            Data.getInstance().setNavigationLines(null);
        }
        rootView.removeView(actionButtonsBar);
        // infoCard is set in setGui, so clearGui must not run before setGui.
        infoCard.remove();
        if (Data.getInstance().getNaviOptions() != null) {
            Data.getInstance().getNaviOptions().remove();
        }
        // Cleared even when it was already null, so Data never keeps navigation options after this
        // gui has gone.
        Data.getInstance().setNaviOptions(null);
        // Margin 0 with isNext true gives the base bottom margin of three spacings, with no
        // start-bar offset.
        zoomControls(0,true);
        if (Data.getInstance().getCurrent_measuring() != null) {
            Data.getInstance().setCurrent_measuring(null);
        }
        Data.getInstance().getMap().setOnMapClickListener(MapClick.freeModeClick);
        // Turns the built-in zoom controls back on, which requestOrientationIfScreenTooSmall may
        // have turned off on short landscape screens.
        Data.getInstance().getMap().getUiSettings().setZoomControlsEnabled(true);
        Data.getInstance().getMapStatesController().getZoomOutButton().setVisibility(View.VISIBLE);
    }


    private void addInfoCard(Context activity, MeasuringModel measuringModel) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root the inflated layout is attached to rootView, and rootView itself is
        // returned, so the card is then looked up by id.
        View cardView = inflater.inflate(R.layout.measure_info_card, rootView);

        FrameLayout.LayoutParams layoutParams;
        // The card keeps its own width in landscape and fills the screen width in portrait.
        if (ScreenHelper.getScreenOrientation(activity)== Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        layoutParams.setMargins(0, Data.getInstance().getToolbarheight(activity),0,0);
        View cardView2 = cardView.findViewById(R.id.measureCard);
        cardView2.setLayoutParams(layoutParams);
        Animations.topDownTrans(activity, cardView2, 200);
        infoCard = new MeasureInfoCard(activity, cardView, measuringModel);
    }

    private void addNavigation(Context activity, MeasuringModel measuringModel) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View cardView = inflater.inflate(R.layout.bottom_start_bar, rootView);
        // Stored in Data so clearGui and other code reach the same bar; setView runs only after
        // the zoom margins have been adjusted.
        Data.getInstance().setNaviOptions(new BottomStartNavigationBar(activity, cardView, measuringModel));
        int startBarHeight = (int) App.getContext().getResources().getDimension(R.dimen.spray_start_dimen);
        // isNext false subtracts spray_options_height from the margin, so the bottom offset
        // becomes the start bar height minus that dimension.
        zoomControls(startBarHeight,false);
        Data.getInstance().getNaviOptions().setView();
    }



    @Override
    public void onOrientationChanged(boolean portrait) {
        // With no current measuring, for example after clearGui, the card is not rebuilt.
        if (Data.getInstance().getCurrent_measuring() != null) {
            infoCard.remove();
            addInfoCard(App.getContext(), Data.getInstance().getCurrent_measuring());
            invalidateMapPaddings();
            requestOrientationIfScreenTooSmall(App.getContext());
        }

    }

    /**
     * Screen height divided by density gives the height in dp, and density 0 is treated as 1 to
     * avoid dividing by zero. Example: 1080 at density 2.625 gives 411dp, so in landscape the zoom
     * controls are switched off, while in portrait they stay on.
     */
    private void requestOrientationIfScreenTooSmall(Context context) {
        int orientation = ScreenHelper.getScreenOrientation(context);
        int height = ScreenHelper.getScreenHeight(context);
        float densityDpi = context.getResources().getDisplayMetrics().density;
        if (densityDpi==0) { densityDpi = 1; }
        int dp = (int) (height / densityDpi);
        Data.getInstance().getMapStatesController().getZoomOutButton().setVisibility(View.VISIBLE);
        // hide the built-in zoom controls on short landscape screens
        Data.getInstance().getMap().getUiSettings().setZoomControlsEnabled(dp >= 700 || orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    private void zoomControls(int marginBott, boolean isNext) {
        // Any failure, such as a missing fragment view, is printed and ignored, and no pending
        // correction is stored here.
        try {
            Context ctx = App.getContext();
            int navBobHeight = (int) App.getContext().getResources().getDimension(R.dimen.spray_options_height);
            // built-in zoom controls of the map fragment
            View zoomControls = Data.getInstance().getMapFragment().getView().findViewById(0x1);
            if (zoomControls != null && zoomControls.getLayoutParams() instanceof RelativeLayout.LayoutParams) {

                final RelativeLayout.LayoutParams zoomParams = (RelativeLayout.LayoutParams)
                        zoomControls.getLayoutParams();

                // move the zoom controls to the bottom right corner
                zoomParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                zoomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                zoomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                // 10dp spacing around the zoom controls
                int spacing = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, ctx.getResources().getDisplayMetrics());
                // Example: at density 2.0 the spacing is 20px. From addNavigation the bottom
                // margin is 60 + start bar height − spray_options_height; from clearGui it is 60.
                zoomParams.setMargins(spacing, spacing, spacing,
                        spacing * 3 + marginBott - (isNext ? 0 : navBobHeight));
            }
        } catch (Exception e ){e.printStackTrace();}

    }

    /**
     * The map's top padding is the toolbar height in landscape and the toolbar height plus 85dp in
     * portrait. The bottom padding is spray_options_height in both.
     */
    private void invalidateMapPaddings() {
        Data data = Data.getInstance();
        int navBobHeight = (int) App.getContext().getResources().getDimension(R.dimen.spray_options_height);
        int add = data.getToolbarheight(App.getContext());
        if (ScreenHelper.getScreenOrientation(App.getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            data.getMap().setPadding(0, add, 0, navBobHeight);
            ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getZoomOutButton(), ScreenHelper.dpToPx(120, App.getContext()), true);
            ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getCenter(), ScreenHelper.dpToPx(65, App.getContext()), true);
        } else { //portrait
            // Reads the info card, so this method may only run after addInfoCard.
            int viewHeight = ScreenHelper.getViewHeight(infoCard.getView());
            data.getMap().setPadding(0, add + ScreenHelper.dpToPx(85, App.getContext()), 0, navBobHeight);
            ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getZoomOutButton(), ScreenHelper.dpToPx(140, App.getContext()), true);
            ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getCenter(), ScreenHelper.dpToPx(85, App.getContext()), true);
        }
    }
}
