/*
 * Builds and tears down a map overlay around the given root frame: setGui inflates an action bar
 * layout, adds top and bottom navigation bars, detaches the map click listener and animates the
 * toolbar away. The bars are registered in the Data singleton so other code can reach them, and
 * clearGui undoes everything, resetting Data's navigation, tool and measurement fields, restoring
 * the free-mode click listener and toolbar, and restarting free location tracking. lastState and
 * lastBottState carry bar states across onOrientationChanged, which rebuilds both bars. setGui
 * must run before clearGui, since the bar fields are only assigned there or in
 * onOrientationChanged.
 */
package lt.bratero.gpsfarmguide.gui;

import android.content.Context;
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
import lt.bratero.gpsfarmguide.utils.AnimatedViewSwitch;
import lt.bratero.gpsfarmguide.utils.Animations;
import lt.bratero.gpsfarmguide.utils.Methods;
import lt.bratero.gpsfarmguide.utils.Preferences;
import lt.bratero.gpsfarmguide.widgets.BottomNavigationBar.BottomBar;
import lt.bratero.gpsfarmguide.widgets.TopNavigationBar.TopRunningNavigationBar;

public class SprayGui implements Gui {


    private FrameLayout rootView;
    private View actionButtonsBar;
    TopRunningNavigationBar topNavigationBar;
    BottomBar bottNavigationBar;
    /**
     * State handed to the top bar when it is built; 0 until onOrientationChanged copies it from
     * the bar being replaced.
     */
    private int lastState = 0;
    private int lastBottState = 0;

    @Override
    public void setGui(Context context, FrameLayout rootFrame, MeasuringModel measuringModel) {
        // CREATE GUI
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflated without a parent and added below, and the reference is kept in actionButtonsBar
        // so clearGui can remove exactly this view.
        View view = inflater.inflate(R.layout.gui_measure_selected, null);
        rootView = rootFrame;
        actionButtonsBar = view;
        rootView.addView(actionButtonsBar);

        // Top bar first, then the bottom bar, which also lifts the map controls to make room for
        // itself.
        addNavigationBar(context);

        addStatusBar(context);

        //remove map click functions
        Data.getInstance().getMap().setOnMapClickListener(null);

        // hide map action buttons
        AnimatedViewSwitch.customAnimation(context,
                Data.getInstance().getToolbar(),
                null,
                200,
                R.anim.top_down,
                R.anim.top_up);

        // show add
        showAdd();
    }

    /**
     * Unmarks the current measurement before clearing; any exception, including one from there
     * being no current measurement, is printed and the clear still runs.
     */
    @Override
    public void clearGuiWithMeasure() {

        try {
            Data.getInstance()
                    .getCurrent_measuring()
                    .unmarkMeasure();
        }catch (Exception e){
            e.printStackTrace();
        }
        clearGui(0);
    }

    @Override
    public void clearGui(int nextGui) {
        // Both bar fields are dereferenced without checks, so calling this before setGui throws a
        // NullPointerException.
        bottNavigationBar.remove();
        topNavigationBar.remove();
        rootView.removeView(actionButtonsBar);
        // A bottom offset of 0 leaves the map controls with only their three base margins at the
        // bottom.
        zoomControls(0, true);

        if (Data.getInstance().getDisplayTrackInMap() != null) {
            Data.getInstance().getDisplayTrackInMap().removeFromMap();
        }
        Data.getInstance().setDisplayTrackInMap(null);
        Data.getInstance().setNavigation(null);
        Data.getInstance().setNavigationTop(null);
        Data.getInstance().setNavigationBottom(null);
        Data.getInstance().setTool(0);


        if(Data.getInstance().getCurrent_measuring() != null){
            Data.getInstance().setCurrent_measuring(null);
        }

        //point back to default
        Data.getInstance().getMap().setOnMapClickListener(MapClick.freeModeClick);

        //show map action buttons
        Data.getInstance().getToolbar().setVisibility(View.VISIBLE);
        Animations.topDown(App.getContext(), Data.getInstance().getToolbar(), 200);

        //free Gui references
        Data.getInstance().setGui(null);

        //Start free navigation
        try {
            // A failure to start free tracking is printed, not thrown, so the caller still sees a
            // completed clear.
            App.getLocationProvider().startFree();
        }catch (Exception e){e.printStackTrace();}
    }



    private void addNavigationBar(Context context){
        // Create navigation bars
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflating with rootView as the root attaches the bar layout to rootView and returns
        // rootView itself, so the bar object is built around the root frame.
        View view = inflater.inflate(R.layout.top_navigation_bar, rootView);
        topNavigationBar = new TopRunningNavigationBar(context, view);
        topNavigationBar.SetView();
        // Restores the state saved by onOrientationChanged, or 0 on the first build.
        topNavigationBar.setState(lastState);
        Data.getInstance().setNavigationTop(topNavigationBar);
    }

    private void addStatusBar(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = inflater.inflate(R.layout.bottom_navigation_bar, rootView);
        // Raises the map controls by spray_start_dimen before the bottom bar is created.
        zoomControls((int) App.getContext().getResources().getDimension(R.dimen.spray_start_dimen), false);
        bottNavigationBar = new BottomBar(context, view, lastBottState);
        bottNavigationBar.setView();
        Data.getInstance().setNavigationBottom(bottNavigationBar);

    }

    /**
     * Looks up the view with id 1 inside the map fragment's view and, when it is in a
     * RelativeLayout, pins it bottom-right with 10dp side margins and a bottom margin of
     * bottMargLast plus 30dp. Example: at density 2.0 the margin is 20px, so bottMargLast 0 gives
     * a bottom margin of 60px. If the view is missing or uses other layout params, nothing
     * changes.
     */
    private void zoomControls(int bottMargLast, boolean animate){

        Context context = App.getContext();
        context.getResources().getDimension(R.dimen.spray_options_height);

        View mapControls = Data.getInstance().getMapFragment().getView().findViewById(1);
        if (mapControls != null) {
            if (mapControls.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams mapControlsLayoutParam = (RelativeLayout.LayoutParams) mapControls.getLayoutParams();
                // Passing 0 clears the left alignment so the right alignment added next takes
                // effect.
                mapControlsLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0); //disable
                mapControlsLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mapControlsLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                // 10dp converted to pixels for the current display density.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10, App.getContext().getResources().getDisplayMetrics());

                mapControlsLayoutParam.setMargins(margin,margin,margin, bottMargLast+margin*3);
            }
        }
    }


    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // Each bar's state is saved before removal and a new bar is built from it; if a bar was
        // never created, its saved state stays as it was.
        if(bottNavigationBar!=null) {
            lastBottState = bottNavigationBar.getState();
            bottNavigationBar.remove();
        }
        addStatusBar(App.getContext());

        if(topNavigationBar!= null) {
            lastState = topNavigationBar.getState();
            topNavigationBar.remove();
        }
        addNavigationBar(App.getContext());
    }

    /**
     * While the stored counter is below 1 it is incremented and saved, so the first call moves it
     * from 0 to 1 and later calls take the network branch.
     */
    private void showAdd(){

        int showCounter = Preferences.Companion.getPreferences().getAD_SHOW_COUNTER().get(App.getContext());
        if(showCounter < 1){
            Preferences.Companion.getPreferences().getAD_SHOW_COUNTER().set(App.getContext(), showCounter + 1);

        }else {
            if (Methods.isNetworkConnected(App.getContext())) {

                Preferences.Companion.getPreferences().getADS_REMOVED().get(App.getContext());
            }
        }
    }

}
