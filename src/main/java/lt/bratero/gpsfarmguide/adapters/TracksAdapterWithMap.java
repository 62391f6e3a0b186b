/*
 * Backs a sticky-header list of recorded tracks, where each row shows the track's name, area,
 * distance, time and dates above a small map of the track and its field outline. Rows are built in
 * generateView, and a map is attached asynchronously only when a row is first inflated. The row
 * view's tags carry the shared state: the default tag holds the ready GoogleMap and the mapview-id
 * tag holds the track the row currently shows. Field polygons are cached by field id across rows.
 * A name filter searches a full copy of the list and replaces the displayed list, while removals
 * update both lists.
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
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.database.DB;
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;
import lt.bratero.gpsfarmguide.utils.CameraFunctions;
import lt.bratero.gpsfarmguide.utils.Drawing;
import lt.bratero.gpsfarmguide.utils.Utils;
import lt.bratero.gpsfarmguide.utils.units.UnitVariablesRenderer;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TracksAdapterWithMap extends ArrayAdapter<ModelTrack> implements StickyListHeadersAdapter {
    protected Activity ctx;
    /**
     * Tracks currently displayed; the filter replaces this list, and getCount, getItem and the
     * header methods all read it.
     */
    protected List<ModelTrack> tracks;
    /**
     * Unfiltered copy used as the filter's search source, so a broader search can bring back
     * tracks hidden by an earlier one.
     */
    protected List<ModelTrack> originalTracks;
    private ListView list;
    private Drawing draw;
    /**
     * Field outlines keyed by field id, so tracks on the same field reuse one PolygonOptions
     * instead of rebuilding it from the points.
     */
    private HashMap<Integer, PolygonOptions> polygons;
    private UnitVariablesRenderer variablesRenderer;
    Bundle savedInstanceState;
    private DB db;

    public TracksAdapterWithMap(Activity context, List<ModelTrack> tracks, Bundle savedInstanceState, ListView list) {
        super(context, 0, tracks);
        this.ctx = context;
        this.tracks = tracks;
        this.originalTracks = new ArrayList<ModelTrack>(tracks);
        this.list = list;
        draw = new Drawing();
        polygons = new HashMap<>();
        this.savedInstanceState = savedInstanceState;
        this.variablesRenderer = new UnitVariablesRenderer(context);
        db = new DB(context);

        // Map classes are initialized here, before any row creates a MapView.
        MapsInitializer.initialize(ctx);
        //Prepare track coordinates for faster displaying
        if (tracks != null) for (ModelTrack track : tracks) {
            track.calculateCorrdinates();
        }
    }

    /**
     * Replaces both the displayed list and the filter's source; no change notification is sent
     * here, so the list refreshes only when notifyDataSetChanged is called elsewhere.
     */
    public void setFields(List<ModelTrack> tracks) {
        this.tracks = tracks;
        this.originalTracks = new ArrayList<ModelTrack>(tracks);
    }

    /**
     * The background thread only posts to the UI thread, where the MapView lifecycle runs in
     * order: onCreate, then getMapAsync, then onResume. The ready callback reads the track from
     * the row's mapview-id tag at that moment rather than from the captured argument, so a row
     * recycled before its map is ready draws the newer track.
     */
    private void setMap(final View convertView, final ModelTrack track) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MapView mapView = (MapView) convertView.findViewById(R.id.mapview);
                        mapView.onCreate(savedInstanceState);
                        mapView.setClickable(false);
                        mapView.setFocusable(false);
                        mapView.getMapAsync(new OnMapReadyCallback() {
                            @Override
                            public void onMapReady(GoogleMap map) {
                                // Storing the map on the row lets later generateView calls redraw
                                // at once without another callback.
                                convertView.setTag(map);
                                addPolygon(map, (ModelTrack) convertView.getTag(R.id.mapview));
                                map.getUiSettings().setMapToolbarEnabled(false);
                                // The map holder becomes visible only after the first drawing is
                                // done.
                                convertView.findViewById(R.id.mapHolder).setVisibility(View.VISIBLE);
                            }
                        });
                        mapView.onResume();
                    }
                });
            }
        };
        thread.start();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return generateView(position, convertView);
    }

    /**
     * Shared with subclasses. A map is set up only when a row is inflated; reused rows redraw
     * through the stored map. Until the map is ready the tag is null, and the callback draws the
     * track the row currently lists.
     */
    protected View generateView(final int position, View convertView) {
        View v = convertView;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ModelTrack item = getItem(position);
        if (v == null) {
            v = inflater.inflate(R.layout.list_item_with_map, null);
            // The listener returns false, so it never consumes a touch and events continue to
            // their usual handling.
            v.findViewById(R.id.mapHolder).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            // Only new rows get a MapView set up; recycled rows keep theirs.
            setMap(v, item);
        }
        // Set on every call, for new and recycled rows alike, so a pending map callback draws the
        // item shown now.
        v.setTag(R.id.mapview, item);
        if (item != null) {
            GoogleMap map = (GoogleMap) v.getTag();
            TextView name = (TextView) v.findViewById(R.id.name);
            name.setText(item.getName());
            TextView sizeCulture = (TextView) v.findViewById(R.id.size_culture);
            sizeCulture.setText(ctx.getString(R.string.area_colon) + " " + variablesRenderer.renderArea(item.getArea()));
            TextView unid = (TextView) v.findViewById(R.id.unique_id);
            unid.setText(ctx.getString(R.string.distance_colon) + " " + variablesRenderer.renderDistance(item.getDistance()));
            TextView timeWasted = (TextView) v.findViewById(R.id.time_wasted);
            timeWasted.setText(ctx.getString(R.string.time_colon) + " " + Utils.setElapsedTime(item.getTimeWasted()));

            // The time line shows only for a positive elapsed time; zero or a negative value hides
            // it.
            if (item.getTimeWasted() > 0) {
                timeWasted.setVisibility(View.VISIBLE);
            } else {
                timeWasted.setVisibility(View.GONE);
            }

            TextView startedDate = (TextView) v.findViewById(R.id.start);
            TextView endedDate = (TextView) v.findViewById(R.id.end);
            startedDate.setText(ctx.getString(R.string.started_colon) + " " + Utils.longToDate(item.getStartDate()));
            endedDate.setText(ctx.getString(R.string.ended_colon) + " " + Utils.longToDate(item.getEndDate()));
            // Both date lines show only when both dates are positive; if either is zero or
            // negative, both are hidden.
            if (item.getStartDate() > 0 && item.getEndDate() > 0) {
                startedDate.setVisibility(View.VISIBLE);
                endedDate.setVisibility(View.VISIBLE);
            } else {
                startedDate.setVisibility(View.GONE);
                endedDate.setVisibility(View.GONE);
            }

            // Null while the row's map is still loading; the ready callback draws the track then.
            if (map != null)
                addPolygon(map, item);
        }

        return v;

    }

    /**
     * Clears the map, draws the field outline if the track has a field, then the track itself, and
     * zooms to the track's coordinates. Example: for two tracks on field 7, the first builds the
     * polygon from its points and the second reuses the cached options.
     */
    final void addPolygon(GoogleMap map, ModelTrack item) {
        map.clear();
        if (item.getField() != null) {
            if (polygons.containsKey(item.getField().getId())) {
                map.addPolygon(polygons.get(item.getField().getId()));
            } else {
                PolygonOptions op = draw.loadField(item.getField().getPoints());
                map.addPolygon(op);
                polygons.put(item.getField().getId(), op);
            }
        }
        item.showTrackSpec(map);
        CameraFunctions.fixZoom(map, item.getCoordinates());
    }

    /**
     * The argument is compared with track ids, not used as a list index. An id with no match only
     * refreshes the list. Otherwise the track is removed from the source list, matched by id, and
     * from the displayed list, matched by reference. Example: removeItem(42) removes the track
     * whose getId() is 42, wherever it sits.
     */
    public void removeItem(int position) {
        //get item reference by its id instead of index
        ModelTrack trackToRemove = null;
        for (int i = 0; i < tracks.size(); i++) {
            if (position == tracks.get(i).getId()) {
                trackToRemove = tracks.get(i);
                break;
            }
        }
        if (trackToRemove == null) {
            notifyDataSetChanged();
            return;
        }
        for (int j = 0; j < originalTracks.size(); j++) {
            if (trackToRemove.getId() == originalTracks.get(j).getId()) {
                originalTracks.remove(j);
                break;
            }
        }
        tracks.remove(trackToRemove);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public ModelTrack getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return getItem(position).hashCode();
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    /**
     * Per the Filter contract, performFiltering runs off the UI thread and publishResults runs on
     * it.
     */
    Filter myFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<ModelTrack> tempList = new ArrayList<ModelTrack>();
            if (constraint != null && originalTracks != null) {
                int length = originalTracks.size();
                ModelTrack track;
                final Locale locale = Locale.getDefault();
                // Both sides are lower-cased with the default locale, so a track named North
                // matches a search for nor.
                final String pattern = constraint.toString().toLowerCase(locale);
                // Case-insensitive match of the track name against the constraint
                for (int i = 0; i < length; i++) {
                    track = originalTracks.get(i);
                    final String name = track.getName().toLowerCase(locale);
                    if (name.contains(pattern.toString()))
                        tempList.add(track);
                }
                filterResults.values = tempList;
                filterResults.count = tempList.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // The displayed list becomes the filtered copy, while originalTracks stays whole for
            // the next search.
            tracks = (ArrayList<ModelTrack>) results.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView viewText;
        if (convertView == null) {
            viewText = (TextView) LayoutInflater.from(ctx).inflate(R.layout.list_header, parent, false);
        } else viewText = (TextView) convertView;

        // Any exception while reading the name, such as one from a track with no field, shows
        // Unknown instead.
        try {
            viewText.setText(tracks.get(position).getField().getName());
        } catch (Exception e) {
            viewText.setText("Unknown");
        }
        return viewText;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows are grouped by field id, so adjacent tracks on the same field share one sticky
        // header.
        return tracks.get(position).getField_id();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
