/*
 * Holds one row of the import list, with an embedded MapView that shows the field polygon, text
 * labels and a selection checkbox. The map loads asynchronously, so bindObject and the map-ready
 * callback each draw the polygon only if the other has already happened. This way the polygon
 * appears whatever order the two run in. Row clicks go to the listener set at bind time, which
 * decides the new checked state and writes it back through setChecked.
 */
package lt.bratero.gpsfarmguide.import_fields.imports;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.UUID;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.utils.Camera;
import lt.bratero.gpsfarmguide.utils.Colors;

public class ImportFieldsListItemHolder extends RecyclerView.ViewHolder {

    /**
     * Stays null until onMapReady runs. bindObject checks it to decide whether to draw now or
     * leave drawing to the callback.
     */
    private GoogleMap googleMap;
    private PolygonOptions polygonOptions;
    private ImportFieldModel bintObject;
    TextView sizeCulture;
    TextView unique;
    TextView name;
    CheckBox checkBox;
    private OnItemClickedListener onItemClickedListener;


    public void setChecked(Boolean checked) {
        this.checkBox.setChecked(checked);
    }

    public ImportFieldsListItemHolder(View itemView) {
        super(itemView);
        setMap(itemView);
        this.name = (TextView) itemView.findViewById(R.id.name);
        this.sizeCulture = (TextView) itemView.findViewById(R.id.size_culture);
        this.unique = (TextView) itemView.findViewById(R.id.unique_id);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
    }

    public void bindObject(ImportFieldModel bintObject, PolygonOptions polygonOptions, String labelInfo, OnItemClickedListener onItemClickedListener, boolean isSelected) {
        this.onItemClickedListener = onItemClickedListener;
        this.bintObject = bintObject;
        this.polygonOptions = polygonOptions;

        if(googleMap!=null){
            addPolygon(googleMap);
        }
        this.name.setText(bintObject.getShapeModel().getName());
        this.sizeCulture.setText(labelInfo);
        // Cleared on every bind so a recycled row never shows the previous item's text.
        this.unique.setText("");

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and item are read from the fields at click time, so a later rebind
                // takes effect without registering a new click listener.
                if(ImportFieldsListItemHolder.this.onItemClickedListener != null){
                    ImportFieldsListItemHolder.this.onItemClickedListener.onItemClicked(ImportFieldsListItemHolder.this, ImportFieldsListItemHolder.this.bintObject);
                }
            }
        });
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(isSelected);
    }

    private void setMap(View v){
        final MapView mapView = (MapView) v.findViewById(R.id.mapview);
        // MapView needs its lifecycle calls forwarded by hand. Here it is created with no saved
        // state and resumed at once.
        mapView.onCreate(null);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;

                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.setContentDescription(UUID.randomUUID().toString());
                // The map container is shown only after the map is ready.
                v.findViewById(R.id.mapHolder).setVisibility(View.VISIBLE);
                // Covers the case where the row was bound before the map finished loading.
                if(bintObject != null){
                    addPolygon(googleMap);
                }

            }
        });
        mapView.onResume();
    }

    private void addPolygon(GoogleMap googleMap) {
        // Holders are recycled, so the map is cleared first. Otherwise the previous item's polygon
        // would stay alongside the new one.
        googleMap.clear();
        Polygon p = googleMap.addPolygon(polygonOptions);
        // semi-transparent green fill
        p.setFillColor(Colors.GREEN);
        // Moves the camera using the drawn polygon's own points.
        Camera.showMeasure(googleMap, p.getPoints(), 1);
    }

    public interface OnItemClickedListener {
        void onItemClicked(ImportFieldsListItemHolder holder, ImportFieldModel item);
    }
}
