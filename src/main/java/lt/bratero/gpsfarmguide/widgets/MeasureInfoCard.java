/*
 * Fills a card view with one measurement's details: name, group name, optional unique id, and
 * either a line's length or a polygon's perimeter and area. Lengths and areas come from
 * SphericalUtil in meters and square meters, and UnitVariablesRenderer turns them into a rounded
 * value and a unit name. A tracks button appears only when the database holds tracks for this
 * measurement, and clicking it opens the tracks list inside ActivityDrawer. remove detaches the
 * card from its FrameLayout parent.
 */
package lt.bratero.gpsfarmguide.widgets;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.maps.android.SphericalUtil;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.database.DbTracks;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.Animations;
import lt.bratero.gpsfarmguide.utils.Utils;
import lt.bratero.gpsfarmguide.utils.units.UnitVariable;
import lt.bratero.gpsfarmguide.utils.units.UnitVariablesRenderer;
import lt.bratero.gpsfarmguide.views.ActivityDrawer;
import lt.bratero.gpsfarmguide.views.FragmentTracksList;

public class MeasureInfoCard {
    private TextView measureName;
    private TextView unit1Label;
    private TextView unit1Value;
    private TextView unit1;
    private LinearLayout areaInfo;
    private TextView areaValue;
    private TextView areaUnit;
    private TextView measureGroup;
    private TextView measureId;
    private RelativeLayout idInfo;
    private View view;
    private Context ctx;
    private UnitVariablesRenderer variablesRenderer;
    private FireAnalytics fireAnalytics;
    int measureid = 0;

    public MeasureInfoCard(Context context, View view, MeasuringModel model) {
        this.ctx = context;
        this.view = view;
        fireAnalytics = new FireAnalytics(context);

        // Must be set before ini(), because ini looks up this id's track count.
        measureid = model.getId();

        ini();
        // Created after ini but before the setters below, which need it to format values.
        variablesRenderer = new UnitVariablesRenderer(ctx);

        setMeasureName(model.getName());
        setMeasureGroup(model.getGroup());
        setMeasureId(model.getUniqueId());

        //Is Line or Polygon
        if(model.getMeasuringType() == 1) {
            // Type 1 is a line, and its length is the sum of the spans between consecutive points;
            // for example, spans of 100 m and 50 m give 150 m for renderDistance.
            setDistance(SphericalUtil.computeLength(model.getPoints()));
        } else if(model.getMeasuringType() == 2) {
            // Type 2 is a polygon: the perimeter goes into the same row a line uses for distance,
            // and the area appears in the second row.
            setPerimeter(SphericalUtil.computeLength(model.getPoints()));
            setArea(SphericalUtil.computeArea(model.getPoints()));
        }
    }

    public void ini()  {
        measureName = (TextView) view.findViewById(R.id.measure_name);
        unit1Label = (TextView) view.findViewById(R.id.unit1_label);
        unit1Value = (TextView) view.findViewById(R.id.unit1_value);
        unit1 = (TextView) view.findViewById(R.id.unit1);
        areaInfo = (LinearLayout) view.findViewById(R.id.unit2_info);
        areaValue = (TextView) view.findViewById(R.id.unit2_value);
        areaUnit = (TextView) view.findViewById(R.id.unit2);
        measureGroup = (TextView) view.findViewById(R.id.measure_group);
        measureId = (TextView) view.findViewById(R.id.measure_id);
        idInfo = (RelativeLayout) view.findViewById(R.id.id_info);

        ImageButton tracksSelector = (ImageButton) view.findViewById(R.id.tracks_selector);
        tracksSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the app context to be an ActivityDrawer, or the cast throws; the list
                // is opened for the measurement stored in Data, not for this card's measureid.
                fireAnalytics.sendMapFieldTracks();
                ((ActivityDrawer)App.getContext()).showFragment(
                        2,
                        FragmentTracksList.newInstance(Data.getInstance().getCurrent_measuring().getId()).getArguments());
            }
        });
        DbTracks dbTracks =  new DbTracks();
        int trackscount = dbTracks.getTracksCount(measureid);
        // Any count below one, including zero, hides the button.
        if (trackscount < 1){
            tracksSelector.setVisibility(View.GONE);
        }else{
            tracksSelector.setVisibility(View.VISIBLE);
        }
    }

    public void setMeasureName(String name) {
        measureName.setText(name);
    }

    public void setMeasureGroup(int measureGroupId) {
        // Shows the group's name looked up by its id, not the numeric id itself.
        measureGroup.setText(DB.getDB().getGroupName(measureGroupId));
    }

    public void setMeasureId(String measureUniqueId) {
        // An empty unique id clears the text and hides the whole id row.
        if(!Utils.isEmpty(measureUniqueId)) {
            idInfo.setVisibility(View.VISIBLE);
            measureId.setText(measureUniqueId);
        } else {
            measureId.setText("");
            idInfo.setVisibility(View.GONE);
        }
    }

    public void setDistance(double distance) {
        UnitVariable linearDistance = variablesRenderer.renderDistance(distance);

        unit1Label.setText(ctx.getString(R.string.distance_colon));
        unit1Value.setText(linearDistance.getRoundedValue());
        unit1.setText(linearDistance.getUnit().getName());
    }

    public void setPerimeter(double distance) {
        UnitVariable linearDistance = variablesRenderer.renderDistance(distance);

        unit1Label.setText(ctx.getString(R.string.perimeter_colon));
        unit1Value.setText(linearDistance.getRoundedValue());
        unit1.setText(linearDistance.getUnit().getName());
    }

    public void setArea(double area) {
        UnitVariable areaVariable = variablesRenderer.renderArea(area);

        // Only this setter shows the area row, so line measurements never switch it on.
        areaInfo.setVisibility(View.VISIBLE);
        areaValue.setText(areaVariable.getRoundedValue());
        areaUnit.setText(areaVariable.getUnit().getName());
    }

    public void remove() {
        // The card is looked up by id within the wrapped view, and nothing happens if it is not
        // found.
        View card = view.findViewById(R.id.measureCard);

        if(card != null) {
            Animations.topUpTrans(ctx, card.findViewById(R.id.measureCard), 200);

            // Assumes the card's parent is a FrameLayout; any other parent type makes this cast
            // throw.
            FrameLayout parent = (FrameLayout) card.getParent();
            parent.removeView(card);
        }
    }

    public View getView() {
        return view;
    }
}
