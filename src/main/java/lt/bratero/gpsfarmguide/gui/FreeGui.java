/*
 * Builds the free-mode screen and takes it down again. setGui inflates the gui_free layout into
 * the main frame, raises the map's zoom controls by a 72dp bottom margin and makes the floating
 * action button open ModeSelectDialog. clearGui reverses this: it resets the zoom margin, detaches
 * the layout, and clears the current measuring, the map click mode and the active gui held in the
 * shared Data singleton. If the zoom controls cannot be adjusted yet, the margin is handed to Data
 * as a pending correction.
 */
package lt.bratero.gpsfarmguide.gui;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.MapClick;
import lt.bratero.gpsfarmguide.dialogs.ModeSelectDialog;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.ScreenHelper;

public class FreeGui implements Gui {
    /**
     * Kept so clearGui can detach childLayout from the same parent it was added to.
     */
    private FrameLayout rootView;
    View childLayout;
    FloatingActionButton floatingActionButton;

    @Override
    public void setGui(Context activity, FrameLayout rootView, MeasuringModel measuringModel) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        childLayout = inflater.inflate(R.layout.gui_free, null);
        this.rootView = rootView;
        floatingActionButton = (FloatingActionButton) childLayout.findViewById(R.id.fab);

        rootView.addView(childLayout);
        // The 72dp becomes the extra bottom margin in zoomControls, added on top of the
        // three-spacing base.
        int px = ScreenHelper.dpToPx(72.0,activity);
        zoomControls(px,true);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModeSelectDialog.show(v.getContext(),2);

            }
        });
    }

    private int lastState = 0;
    private int lastBottState = 0;

    @Override
    public void onOrientationChanged(boolean portrait) {
    }

    @Override
    public void clearGuiWithMeasure() {
        clearGui(0);
    }

    @Override
    public void clearGui(int nextGui) {
        // A margin of 0 returns the zoom controls to the base bottom margin of three spacings.
        zoomControls(0,true);
        rootView.removeView(childLayout);

        // Only clears the shared measuring if one exists, so leaving free mode with nothing
        // selected is harmless.
        if (Data.getInstance().getCurrent_measuring() != null) {
            Data.getInstance().setCurrent_measuring(null);
        }
        // The map may not be ready yet, so the free-mode click handler is restored only when a map
        // exists.
        if (Data.getInstance().getMap() != null) {
            Data.getInstance().getMap().setOnMapClickListener(MapClick.freeModeClick);
        }
        Data.getInstance().setGui(null);

    }

    private void zoomControls(int marginBott, boolean isNext) {
        Context ctx = App.getContext();
        int navBobHeight = (int) App.getContext().getResources().getDimension(R.dimen.spray_options_height);

        // built-in zoom controls of the map fragment
        View zoomControls = Data.getInstance().getMapFragment().getView().findViewById(0x1);
        // The margin rules below need RelativeLayout params; if the view is missing or uses other
        // params, the else branch stores the margin together with this gui instead.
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
            // Example: at density 2.0 the spacing is 20px, so setGui gives a bottom margin of 60 +
            // the 72dp value in pixels, and clearGui gives 60.
            zoomParams.setMargins(spacing, spacing, spacing,
                    spacing * 3 + marginBott);
        } else {
            // postpone zoom margins update until it will be possible
            Data.getInstance().setPendingZoomControlsCorrection(new Pair<>(marginBott, this));
        }
    }
}
