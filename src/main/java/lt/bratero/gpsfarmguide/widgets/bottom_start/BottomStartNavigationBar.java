/*
 * Wires up the bottom start panel, which holds a start button, an equipment width row and a
 * navigation type selector row, all looked up inside the given view. Tapping start checks for a
 * GPS source and for fine location permission, then switches the map state controller to a new
 * SprayState built on the shared measuring model. Tapping the width row opens a number dialog in
 * the display unit and stores the converted result in the navigation options. Tapping the selector
 * row cycles the current TypeSelector, which saves the chosen type in LastPickPrefrences. The
 * displayed width is kept at 1 or more and saved, except while it is locked.
 */
package lt.bratero.gpsfarmguide.widgets.bottom_start;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

import lt.aldeto.libraries.externalgps.ExternalGPS;
import lt.aldeto.libraries.externalgps.transport.Status;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.dialogs.DoubleChooserDialog;
import lt.bratero.gpsfarmguide.dialogs.ErrorDialogs;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.states.map_states.SprayState;
import lt.bratero.gpsfarmguide.utils.LastPickPrefrences;
import lt.bratero.gpsfarmguide.utils.units.UnitVariable;
import lt.bratero.gpsfarmguide.utils.units.UnitVariablesRenderer;

public class BottomStartNavigationBar {

    private Context ctx;
    private LinearLayout options_bar;
    private Button start_button;
    private LinearLayout equipment_width;
    private LinearLayout ab_point;
    private View view;
    private UnitVariablesRenderer variablesRenderer;
    /**
     * Only a starting value: the constructor replaces it with the saved width through
     * setEquipmentWidth.
     */
    private double equipmentWidth=3.0;
    private MeasuringModel measuringModel;
    /**
     * Starts as TypeAB and is swapped by setTypeSelector; every click on the selector row goes to
     * whichever instance is current.
     */
    TypeSelector selector;
    private boolean lockedWidth=false;
    private FireAnalytics fireAnalytics;

    public BottomStartNavigationBar(Context ctx, View view, MeasuringModel measuringModel){
        this.ctx=ctx;
        this.view=view;

        variablesRenderer = new UnitVariablesRenderer(ctx);

        // The layout passed in must contain all four ids, or the listener calls below fail on
        // null.
        options_bar = (LinearLayout)view.findViewById(R.id.options_bar);
        start_button = (Button) view.findViewById(R.id.start_button);
        equipment_width=(LinearLayout)view.findViewById(R.id.equipment_width);
        ab_point = (LinearLayout)view.findViewById(R.id.ab_point);

        start_button.setOnClickListener(onStartButtonClicked);
        this.measuringModel=measuringModel;

        fireAnalytics = new FireAnalytics(App.getContext());

        equipment_width.setOnClickListener(onEquipmentWidth);
        ab_point.setOnClickListener(onAbPointClicked);

        // The order matters: render first shows index 0, then setCurrentType moves to the saved
        // type if this selector offers it, and validateSelectorMemory resets the saved type when
        // it does not. For example, with saved type 3 and TypeAB offering {0, 1}, nothing matches,
        // so index 0 stays shown and the saved type becomes 0.
        selector = new TypeAB(ab_point);
        selector.render();

        selector.setCurrentType(LastPickPrefrences.getNavigationType(ctx));
        NaviType.validateSelectorMemory(selector);

        // The saved width goes through the same clamp and display path as any new width, and is
        // written back.
        setEquipmentWidth(LastPickPrefrences.getEquipmentWidth(ctx));


    }


    private View.OnClickListener onStartButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LocationManager locationManager = (LocationManager)App.getContext().getSystemService(Context.LOCATION_SERVICE);
            // When an external GPS thread exists and its connection reports CONNECTED, the phone's
            // GPS provider is not checked at all.
            if(ExternalGPS.Companion.getInstance().getGpsThread() != null && ExternalGPS.Companion.getInstance().getGpsThread().getDeviceConnection().getStatus() == Status.CONNECTED) {
                // an external GPS device is connected, the phone GPS is not needed
            }else{
                // Without an external device, a disabled phone GPS provider shows an error and
                // ends the click before the permission check.
                if(!locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )   ){
                    ErrorDialogs.gpsNotEnabled(ctx);
                    return;
                }
            }


            // Without fine location permission the click only broadcasts the app's own action and
            // does not start navigation.
            if (ContextCompat.checkSelfPermission(App.getContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                App.getContext().sendBroadcast(new Intent("lt.bratero.gpsfarmguide.location_permission_void"));

            } else {
                fireAnalytics.sendMapNavStart();
                // Each successful click builds a fresh SprayState on the same measuringModel.
                Data.getInstance().getMapStatesController().setCurrentState(new SprayState(measuringModel));
                
            }


        }
    };

    private View.OnClickListener onEquipmentWidth = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The stored width is converted into the display unit, so the dialog opens with the
            // rounded display value and that unit's name.
            final UnitVariable equipmentWidthVar = variablesRenderer.renderDeflection(equipmentWidth);
            fireAnalytics.sendMapImpWidth();
            DecimalFormat df = new DecimalFormat("##.00");
            new DoubleChooserDialog(ctx, new DoubleChooserDialog.OnSetListener() {
                @Override
                public void onSet(double newWidth) {

                    // The number typed in is read in the display unit and converted to the default
                    // deflection unit before it is stored. If there are no navigation options it
                    // is dropped, and the label and saved preference are not changed here either
                    // way.
                    if( Data.getInstance().getNaviOptions()!=null ){
                        UnitVariable setWidth = new UnitVariable(newWidth, equipmentWidthVar.getUnit());
                        setWidth = setWidth.convertTo(variablesRenderer.getDefaultDeflectionUnit());
                        Data.getInstance().getNaviOptions().setEquipmentWidth(setWidth.getValue());
                    }
                }
            }).show(ctx, equipmentWidthVar.getRoundedValue(), equipmentWidthVar.getUnit().getName() );

        }
    };

    private View.OnClickListener onAbPointClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            fireAnalytics.sendABPointChange();
            selector.change();
        }
    };


    /**
     * The locked type 0 and the empty title only matter when TYPE is 2.
     */
    public void setTypeSelector(int TYPE){
        setTypeSelector(TYPE,0,"");
    }
    private void setTypeSelector(int TYPE, int lockedType, String title){

        // TYPE 0 offers {0, 1}, TYPE 1 offers {2, 3} and TYPE 2 offers a single locked type. Any
        // other value keeps the previous selector, which is then checked and redrawn again. A new
        // selector starts at index 0, so it shows its first type.
        switch (TYPE) {
            case 0: {
                selector = new TypeAB(ab_point);
                break;
            }
            case 1: {
                selector = new TypeContinue(ab_point);
                break;
            }
            case 2:{
                selector = new TypeLocked(ab_point, lockedType, title);
                break;
            }
        }

        if( selector!=null ) {
            NaviType.validateSelectorMemory(selector);
            selector.render();
        }
    }
    public void setView(){
        lt.bratero.gpsfarmguide.utils.Animations.bottomUp(ctx, start_button, 200);
        lt.bratero.gpsfarmguide.utils.Animations.bottomUp(ctx, options_bar,300);
    }

    /**
     * Widths below 1 are raised to 1, so 0.5 becomes 1. The value is kept in the internal unit and
     * only converted for the label.
     */
    public void setEquipmentWidth(double equipmentWidth){
        if( equipmentWidth < 1 ){
            equipmentWidth=1;
        }
        this.equipmentWidth = equipmentWidth;
        TextView eq = (TextView) equipment_width.findViewById(R.id.width_text);

        UnitVariable var = variablesRenderer.renderDeflection(equipmentWidth);
        eq.setText(var.getRoundedValue() + " " + var.getUnit().getName());

        // The clamped value is what gets saved, not the argument as it was passed in.
        LastPickPrefrences.setEqipmentWidth(ctx,this.equipmentWidth);

    }

    /**
     * When locked, the row is disabled and the given width is shown and used as it is, without the
     * clamp and without saving. Unlocking restores the saved preference through setEquipmentWidth.
     */
    public void eqipmentWidthLocked(boolean locked, double width){
        lockedWidth=locked;
        equipment_width.setEnabled(!locked);

        if( !locked ){
            setEquipmentWidth( LastPickPrefrences.getEquipmentWidth(ctx) );
        }else{
            TextView eq = (TextView) equipment_width.findViewById(R.id.width_text);
            this.equipmentWidth = width;
            UnitVariable var = variablesRenderer.renderDeflection(width);
            eq.setText(var.getRoundedValue() + " " + var.getUnit().getName());


        }
    }

    //TODO refactor and move parent (usually frameLayout being manopulated) into this class
    public void remove(){
        // findViewById also matches the view itself, so the inner lookup returns v. v is removed
        // straight after the animation call, and its parent must be a FrameLayout or the cast
        // throws ClassCastException.
        View v = view.findViewById(R.id.start_layout);
        if(v!=null) {
            lt.bratero.gpsfarmguide.utils.Animations.bottomDown(ctx, v.findViewById(R.id.start_layout), 200);
            FrameLayout parent = (FrameLayout) v.getParent();
            parent.removeView(v);
        }
    }
}
