/*
 * A RecyclerView row for one measurement in the import list: the constructor looks up the row's
 * views once and hides the header, and bindObject fills them with a cached map thumbnail, the
 * name, an info text, the computed area and a checkbox. Clicks anywhere on the row go to the
 * OnItemClickedListener with this holder and the bound model; the checkbox itself is not
 * clickable, so the listener decides the selection and pushes the result back through setChecked.
 * Area and distance units are read from preferences when the holder is created.
 */
package lt.bratero.gpsfarmguide.measurement_import.imports;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.externalgps.utils.google_m_utils.SphericalUtil;
import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.utils.Preferences;
import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbLoader;
import lt.bratero.gpsfarmguide.utils.mapthumb.target.PolygonFocusTarget;
import lt.aldeto.libraries.unitslibrary.Unit;
import lt.bratero.gpsfarmguide.utils.units.UnitVariable;
import lt.bratero.gpsfarmguide.utils.units.UnitVariablesRenderer;

public class ImportFieldsListItemHolder extends RecyclerView.ViewHolder {


    ThumbLoader mThumbLoader;

    UnitVariablesRenderer variablesRenderer;
    Unit area;
    Unit distance;

    /**
     * Model from the latest bindObject call; the click handler reads it at click time, so a
     * recycled row reports the item it currently shows.
     */
    private MeasuringModel bintObject;
    private OnItemClickedListener onItemClickedListener;


    // View ids
    TextView headerView;
    View seperator;
    ConstraintLayout fieldInfoLayout;
    AppCompatImageView imageview;
    LinearLayout firstLineLayout;
    TextView fieldName;
    AppCompatImageView fieldAreaIcon;
    TextView activityAreaValue;
    LinearLayout secondLineLayout;
    TextView cultureName;
    CheckBox checkBox;

    /**
     * Only updates the box; a null Boolean fails on unboxing.
     */
    public void setChecked(Boolean checked) {
        this.checkBox.setChecked(checked);
    }

    public interface OnItemClickedListener {
        void onItemClicked(ImportFieldsListItemHolder holder, MeasuringModel item);
    }

    public ImportFieldsListItemHolder(ThumbLoader mThumbLoader, View itemView, UnitVariablesRenderer variablesRenderer) {
        super(itemView);
        this.mThumbLoader = mThumbLoader;
        // Units are read once per holder, so a later preference change does not reach rows that
        // already exist.
        area = Preferences.Companion.getPreferences().getAreaUnit();
        distance = Preferences.Companion.getPreferences().getDistanceUnit();
        this.variablesRenderer = variablesRenderer;

        headerView = itemView.findViewById(R.id.headerView);
        seperator = itemView.findViewById(R.id.seperator);
        fieldInfoLayout = itemView.findViewById(R.id.fieldInfoLayout);
        imageview = itemView.findViewById(R.id.imageview);
        firstLineLayout = itemView.findViewById(R.id.firstLineLayout);
        fieldName = itemView.findViewById(R.id.fieldName);
        fieldAreaIcon = itemView.findViewById(R.id.fieldAreaIcon);
        activityAreaValue = itemView.findViewById(R.id.activityAreaValue);
        secondLineLayout = itemView.findViewById(R.id.secondLineLayout);
        cultureName = itemView.findViewById(R.id.cultureName);
        checkBox = itemView.findViewById(R.id.checkBox);

        // The header is hidden for every row of this list.
        headerView.setVisibility(View.GONE);

    }

    public void bindObject(MeasuringModel measuringModel, String textInfo, OnItemClickedListener listener, boolean isSelected) {

        onItemClickedListener = listener;
        bintObject = measuringModel;


        // The loader's own load takes a field; a measurement gets the same kind of cache key and
        // polygon target.
        String cacheKey = mThumbLoader.getSHA256HashedFileName("measure_list_model_2_map-thumb-" + measuringModel.getPoints().hashCode() + measuringModel.getColor());
        // The target gets an empty second point list, and the model's color is passed for both
        // color arguments.
        mThumbLoader.loadThumb(imageview, cacheKey, new PolygonFocusTarget(measuringModel.getPoints(), new ArrayList<List<LatLng>>(), measuringModel.getColor(), measuringModel.getColor()));
        fieldName.setText(measuringModel.getName());
        cultureName.setText(textInfo);

        // Area is computed on the sphere from the polygon points and turned into display text by
        // the shared renderer.
        double area1 = SphericalUtil.computeArea(measuringModel.getPoints());
        UnitVariable n = variablesRenderer.renderArea(area1);
        activityAreaValue.setText(n.toString());

        // The listener is set again on every bind and reads onItemClickedListener and bintObject
        // only when clicked.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(ImportFieldsListItemHolder.this, bintObject);
                }
            }
        });
        // A non-clickable checkbox lets touches fall through to the row, so the adapter's
        // selection map stays the only place selection changes.
        checkBox.setClickable(false);

        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(isSelected);
    }
}
