/*
 * Backs a sticky-header list of measured fields, where each row shows name, area, unique id and a
 * small non-interactive map with the field's polygon. Rows are recycled: once a row's map is ready
 * it is stored as the view's default tag, and the model currently bound to the row is stored under
 * the R.id.mapview tag, so a map that becomes ready after the row was rebound draws the newest
 * field. Polygon options are cached per field id. Filtering reads originalFields and replaces
 * fields, removeItem updates both lists, and headers group rows by group id with names read from
 * the database.
 */
package lt.bratero.gpsfarmguide.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.models.MeasureListModel;
import lt.bratero.gpsfarmguide.utils.CameraFunctions;
import lt.bratero.gpsfarmguide.utils.Drawing;
import lt.bratero.gpsfarmguide.utils.units.UnitVariable;
import lt.bratero.gpsfarmguide.utils.units.UnitVariablesRenderer;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MeasuresAdapterWithMap extends ArrayAdapter<MeasureListModel> implements StickyListHeadersAdapter {

    protected List<MeasureListModel> fields;
    /**
     * Full list copied at construction; the filter always searches this copy, so narrowing the
     * filter never loses items.
     */
    protected List<MeasureListModel> originalFields;
    protected Activity ctx;
    Bundle savedInstanceState;
    private UnitVariablesRenderer variablesRenderer;
    private DB db;
    /**
     * Cache of polygon options keyed by field id, filled on the first draw of each field.
     */
    private HashMap<Integer, PolygonOptions> polygons;
    private ListView list;
    private Drawing draw;

    public MeasuresAdapterWithMap(Activity context, List<MeasureListModel> fields, Bundle savedInstanceState, ListView list) {
        super(context, 0, fields);
        this.ctx = context;
        this.fields = fields;
        this.originalFields = new ArrayList<>(fields);

        this.list = list;
        this.draw = new Drawing();

        polygons = new HashMap<>();
        // Passed to each row's MapView when it is created
        this.savedInstanceState = savedInstanceState;

        variablesRenderer = new UnitVariablesRenderer(context);
        db = new DB(context);
        MapsInitializer.initialize(ctx);
    }

    private void setMap(final View view, final MeasureListModel field) {
        // The thread only posts straight back to the UI thread, where every MapView call here
        // runs. The MapView lifecycle is driven by hand with onCreate and onResume because the map
        // is embedded in a list row.
        new Thread() {
            @Override
            public void run() {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MapView mapView = (MapView) view.findViewById(R.id.mapview);
                        mapView.onCreate(savedInstanceState);
                        mapView.setClickable(false);
                        mapView.setFocusable(false);
                        mapView.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(GoogleMap googleMap) {
                                view.setTag(googleMap);
                                // The row may have been rebound to another position before the map
                                // became ready, so the field bound now wins over the one captured
                                // when the row was created.
                                MeasureListModel current = (MeasureListModel) view.getTag(R.id.mapview);
                                addPolygon(googleMap, current != null ? current : field);
                                googleMap.getUiSettings().setMapToolbarEnabled(false);
                                // The map holder becomes visible only once the map is ready and
                                // drawn.
                                view.findViewById(R.id.mapHolder).setVisibility(View.VISIBLE);
                            }
                        });
                        mapView.onResume();
                    }

                });
            }
        }.start();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return generateView(position, convertView);
    }

    protected View generateView(final int position, View convertView){
        View rowView = convertView;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MeasureListModel field = getItem(position);

        // A map is set up only for newly inflated rows; recycled rows keep the map they already
        // have.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_item_with_map, null);
            rowView.findViewById(R.id.mapHolder).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning false leaves the touch unconsumed, so it passes on to the list.
                    return false;
                }
            });
            setMap(rowView, field);
        }

        if (field != null){
            // Null until that row's map is ready; in that case onMapReady draws the polygon later.
            GoogleMap googleMap = (GoogleMap)rowView.getTag();
            // Must be set on every bind so a pending onMapReady draws this field and not the one
            // the row held before.
            rowView.setTag(R.id.mapview, field);
            ((TextView) rowView.findViewById(R.id.name)).setText(field.getName());
            TextView textView = (TextView) rowView.findViewById(R.id.size_culture);
            UnitVariable unitVariable = variablesRenderer.renderArea(field.getSize());
            textView.setText(ctx.getString(R.string.area_colon) + " " + unitVariable.getRoundedValue() + " " + unitVariable.getUnit());
            ((TextView) rowView.findViewById(R.id.unique_id)).setText(field.getUniqueId());

            if (googleMap != null){
                addPolygon(googleMap, field);
            }
        }

        return rowView;

    }

    final void addPolygon(GoogleMap googleMap, MeasureListModel field) {
        // The map is reused across rows, so the previous field's polygon is removed before
        // drawing.
        googleMap.clear();

        PolygonOptions polygon;
        Polygon polygonGoogle;
        // Only the first draw of a field builds options from its points; later binds with the same
        // id reuse the cached options.
        if (polygons.containsKey(field.getId())) {
            polygonGoogle = googleMap.addPolygon(polygons.get(field.getId()));
        } else {
            polygon = draw.loadField(field.getPoints());
            polygonGoogle = googleMap.addPolygon(polygon);
            polygons.put(field.getId(), polygon);
        }

        // Fits the camera to the drawn polygon.
        CameraFunctions.fixZoom(googleMap, polygonGoogle);
    }

    public void removeItem(int id) {
        MeasureListModel item = null;
        for (int i=0; i<fields.size(); i++){
            // The id is searched in the displayed list, which may be filtered, so a field hidden
            // by the filter is not removed.
            if (id == fields.get(i).getId()){
                item = fields.get(i);
                break;
            }
        }
        // When the id is not shown, nothing is removed but the list is still refreshed.
        if (item == null) {
            notifyDataSetChanged();
            return;
        }

        // Removing it from the original list too keeps it from coming back when the filter
        // changes.
        for (int i = 0; i<originalFields.size(); i++){
            if (item.getId() == originalFields.get(i).getId()){
                originalFields.remove(i);
                break;
            }
        }

        fields.remove(item);

        notifyDataSetChanged();
    }

    @Override public int getCount() { return fields.size();  }

    @Override
    public MeasureListModel getItem(int position) {
        return fields.get(position);
    }
    /**
     * Item ids come from the model's hashCode, and the adapter reports them as stable.
     */
    @Override public long getItemId(final int position) { return getItem(position).hashCode(); }


    Filter myFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<MeasureListModel> tempList = new ArrayList<>();
            if (constraint != null && originalFields != null) {
                int length = originalFields.size();
                int i = 0;
                Locale locale = Locale.getDefault();
                // Matching is a case-insensitive substring test in the default locale: "North"
                // becomes "north" and matches "North field" and "Far north". An empty constraint
                // matches every name and so restores the full list.
                constraint = constraint.toString().toLowerCase(locale);
                while (i < length) {
                    MeasureListModel item = originalFields.get(i);
                    if (item.getName().toLowerCase(locale).contains(constraint.toString())){
                        tempList.add(item);
                    }
                    i++;
                }
                filterResults.values = tempList;
                filterResults.count = tempList.size();
            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Only the displayed list is replaced; originalFields stays whole for the next filter.
            fields = (ArrayList<MeasureListModel>) results.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        TextView text = (TextView)convertView;

        if (text == null){
            text = (TextView) LayoutInflater.from(ctx).inflate(R.layout.list_header, viewGroup, false);
        }
        // Each header bind reads the group name from the database.
        String name = db.getGroupName(fields.get(position).getGroupId());

        text.setText(name);
        return text;
    }

    @Override
    public long getHeaderId(int position) {
        MeasureListModel model = fields.get(position);
        // Rows that share a group id share one header.
        return model.getGroupId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
