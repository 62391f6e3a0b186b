package lt.bratero.gpsfarmguide.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.units.UnitVariablesRenderer;

/**
 * Shows the size of the measure being drawn in the calculations bar: area and perimeter for an
 * area, length for a distance. iniArea or iniDistance binds the bar's views once it is on screen;
 * the do... methods then recompute from the current measuring's points on every change.
 */
public class Calculations {

    private static Calculations instance;

    private Context ctx;
    private UnitVariablesRenderer variablesRenderer;
    private TextView areaText;
    private TextView perimeterText;
    private TextView distanceText;
    /**
     * An area above this is shown in red. Callers that set no limit pass Double.MAX_VALUE.
     */
    private double maxArea = Double.MAX_VALUE;
    private int areaTextColor;

    public static synchronized Calculations getInstance() {
        if (instance == null) {
            instance = new Calculations();
        }
        return instance;
    }

    /**
     * The activity must already hold manual_area_calculations.
     */
    public void iniArea(Context activity, double maxArea) {
        ctx = activity;
        variablesRenderer = new UnitVariablesRenderer(activity);
        areaText = ((Activity) activity).findViewById(R.id.area);
        perimeterText = ((Activity) activity).findViewById(R.id.perimeter);
        if (areaText != null) areaTextColor = areaText.getCurrentTextColor();
        this.maxArea = maxArea;
    }

    /**
     * The activity must already hold manual_path_calculations.
     */
    public void iniDistance(Context activity) {
        ctx = activity;
        variablesRenderer = new UnitVariablesRenderer(activity);
        distanceText = ((Activity) activity).findViewById(R.id.path);
    }

    /**
     * Does nothing until iniArea has found the bar, or while nothing is being measured.
     */
    public void doAreaCalculations() {
        MeasuringModel measuringModel = Data.getInstance().getCurrent_measuring();
        if (areaText == null || measuringModel == null) return;

        List<LatLng> points = measuringModel.getPoints();
        double area = Mathematics.calculateArea(points);
        areaText.setText(ctx.getString(R.string.area_colon) + " " + variablesRenderer.renderArea(area));
        areaText.setTextColor(area > maxArea ? Color.RED : areaTextColor);
        if (perimeterText != null) {
            perimeterText.setText(ctx.getString(R.string.perimeter_colon) + " "
                    + variablesRenderer.renderDistance(Mathematics.calculatePerimeter(points)));
        }
    }

    /**
     * Does nothing until iniDistance has found the bar, or while nothing is being measured.
     */
    public void doDistanceCalculations() {
        MeasuringModel measuringModel = Data.getInstance().getCurrent_measuring();
        if (distanceText == null || measuringModel == null) return;

        distanceText.setText(ctx.getString(R.string.distance_colon) + " "
                + variablesRenderer.renderDistance(Mathematics.calculateDistance(measuringModel.getPoints())));
    }
}
