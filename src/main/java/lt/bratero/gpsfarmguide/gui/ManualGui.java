/*
 * Runs the manual measuring screen, where the user places and edits points on the map. setGui adds
 * an action bar with undo, delete, next and back buttons, plus a top calculations bar chosen by
 * measuring type: 1 for path distance, 2 for area. It then switches map clicks to drawing mode.
 * The delete button's action comes from a shared add/delete state controller in Data. Next and
 * back move the marker selection along the measuring and flip that state according to the kind of
 * marker selected. clearGui animates both bars away, removes the measuring's markers and returns
 * map clicks to free mode.
 */
package lt.bratero.gpsfarmguide.gui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.maps.model.Marker;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.MapClick;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.states.add_delete_states.AddDeleteStatesController;
import lt.bratero.gpsfarmguide.states.add_delete_states.AddState;
import lt.bratero.gpsfarmguide.states.add_delete_states.DeleteState;
import lt.bratero.gpsfarmguide.utils.Animations;
import lt.bratero.gpsfarmguide.utils.Calculations;
import lt.bratero.gpsfarmguide.utils.Drawing;
import lt.bratero.gpsfarmguide.utils.ScreenHelper;
import lt.bratero.gpsfarmguide.widgets.MegaToast;

public class ManualGui implements Gui {
    private FrameLayout rootView;
    private View actionButtonsBar;
    private View calculationsBar;
    /**
     * Activity context from setGui, reused for the exit animations in clearGui and for toasts in
     * the button handlers.
     */
    private Context ctx;

    @Override
    public void setGui(Context activity, FrameLayout rootView, MeasuringModel measuringModel) {
        ctx = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childLayout = inflater.inflate(R.layout.gui_manual, null);
        this.rootView = rootView;
        actionButtonsBar = childLayout;
        rootView.addView(childLayout);
        // Must run before the animations below, because it assigns calculationsBar.
        addCalculationsBar(activity, inflater, rootView, measuringModel.getMeasuringType());

        Animations.bottomUp(ctx,actionButtonsBar);
        Animations.topDown(ctx,calculationsBar);




        // Runs only after the bar has been added and Calculations has been initialised for
        // distance or area.
        measuringModel.doCalculations();
        Data.getInstance().getMap().setOnMapClickListener(MapClick.drawClick);
        setButtonListeners();
    }



    @Override
    public void clearGuiWithMeasure() {
        // Removes the measuring itself before clearGui, which only strips its markers and drops
        // the reference.
        Data.getInstance().getCurrent_measuring().remove();
        clearGui(0);
    }

    @Override
    public void clearGui(int nextGui) {
        Animations.bottomDown(ctx, actionButtonsBar);
        Animations.topUp(ctx,calculationsBar);

        // The views are removed right after the exit animations are started.
        rootView.removeView(actionButtonsBar);
        rootView.removeView(calculationsBar);

        if (Data.getInstance().getCurrent_measuring() != null) {
            // Only the markers are removed here; the measuring object is kept, unlike in
            // clearGuiWithMeasure.
            Data.getInstance().getCurrent_measuring().removeMarkers();
            Data.getInstance().setCurrent_measuring(null);
        }
        Data.getInstance().getMap().setOnMapClickListener(MapClick.freeModeClick);
    }

    @Override
    public void onOrientationChanged(boolean portrait) {

        Data data = Data.getInstance();

        // Orientation is read from the screen rather than from the portrait argument. Portrait
        // gets a 50dp top map padding and landscape 90dp, and both use 50dp at the bottom.
        if (ScreenHelper.getScreenOrientation(App.getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            data.getMap().setPadding(0, ScreenHelper.dpToPx(50,App.getContext()), 0, ScreenHelper.dpToPx(50,App.getContext()));
            ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getZoomOutButton(), ScreenHelper.dpToPx(105, App.getContext()), true);
            ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getCenter(), ScreenHelper.dpToPx(55, App.getContext()), true);
        } else {
            data.getMap().setPadding(0, ScreenHelper.dpToPx(90,App.getContext()), 0, ScreenHelper.dpToPx(50,App.getContext()));
            ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getZoomOutButton(), ScreenHelper.dpToPx(80, App.getContext()), true);
            ScreenHelper.setTopMargins(App.getContext(), data.getMapStatesController().getCenter(), ScreenHelper.dpToPx(40, App.getContext()), true);
        }
        
    }

    /**
     * Must run after the action bar has been added to rootView, since every button is found
     * through it.
     */
    private void setButtonListeners() {
        ImageButton undo = (ImageButton) rootView.findViewById(R.id.undo);
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Data.getInstance().getCurrent_measuring().undo();
            }
        });
        final ImageButton delete = (ImageButton) actionButtonsBar.findViewById(R.id.delete);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the current state: adding or deleting a point at the
                // selected marker.
                Data.getInstance().getAddDeleteState().getState().doAction(Data.getInstance().getSelectedMarker());
            }
        });

        ImageButton next = (ImageButton) rootView.findViewById(R.id.next);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selected marker there is nothing to step from, so the user gets a
                // toast instead.
                if (Data.getInstance().getSelectedMarker() != null) {
                    Marker nextMarker = Data.getInstance().getCurrent_measuring().getNextMarker(Data.getInstance().getSelectedMarker());
                    // A "marker_mid" snippet switches delete to add mode and "marker" switches it
                    // to delete mode. Any other snippet keeps the current mode and still moves the
                    // selection.
                    if (nextMarker.getSnippet().equals("marker_mid")) {
                        Data.getInstance().getAddDeleteState().setState(new AddState());
                    } else if (nextMarker.getSnippet().equals("marker")) {
                        Data.getInstance().getAddDeleteState().setState(new DeleteState());
                    }
                    Drawing.deselectMarker();
                    Drawing.selectMarker(nextMarker);
                } else {
                    MegaToast.showTextLong(ctx,ctx.getString(R.string.no_point_selected));
                }
            }
        });
        ImageButton back = (ImageButton) rootView.findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Data.getInstance().getSelectedMarker() != null) {
                    Marker previousMarker = Data.getInstance().getCurrent_measuring().getPreviousMarker(Data.getInstance().getSelectedMarker());
                    if (previousMarker.getSnippet().equals("marker_mid")) {
                        Data.getInstance().getAddDeleteState().setState(new AddState());
                    } else if (previousMarker.getSnippet().equals("marker")) {
                        Data.getInstance().getAddDeleteState().setState(new DeleteState());
                    }
                    Drawing.deselectMarker();
                    Drawing.selectMarker(previousMarker);
                } else {
                    MegaToast.showTextLong(ctx,ctx.getString(R.string.no_point_selected));
                }
            }
        });
        // The controller is built around the delete button and starts in delete mode until next or
        // back selects a mid marker.
        Data.getInstance().setAddDeleteState(new AddDeleteStatesController(delete));
        Data.getInstance().getAddDeleteState().setState(new DeleteState());
    }

    private void addCalculationsBar(Context activity, LayoutInflater inflater, FrameLayout rootView, int mode) {
        // Any mode other than 1 or 2 inflates no bar, and calculationsBar keeps its previous
        // value.
        if (mode == 1) {
            calculationsBar = inflater.inflate(R.layout.manual_path_calculations, null);
            // Top padding equal to the toolbar height keeps the bar's contents below the toolbar.
            calculationsBar.setPadding(0,Data.getInstance().getToolbarheight(activity),0,0);
            rootView.addView(calculationsBar);
            Calculations.getInstance().iniDistance(activity);}
        else if (mode == 2) {
            calculationsBar = inflater.inflate(R.layout.manual_area_calculations,null);
            calculationsBar.setPadding(0,Data.getInstance().getToolbarheight(activity),0,0);

            rootView.addView(calculationsBar);
            Calculations.getInstance().iniArea(activity, Double.MAX_VALUE);

        }
    }




}
