/*
 * Turns the map_state_field_selected layout into a typed holder for its ConstraintLayout root and
 * twenty-one child views found by id. Three of the children are groups of a MaterialTextView, an
 * AppCompatImageView and a LinearLayoutCompat, each view under its own id. inflate builds the tree
 * from the layout resource and passes it to bind. bind checks every child in a fixed order and
 * throws on the first missing one, so a constructed object never holds a null view. Fields are
 * final and are assigned once in the private constructor.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.BasicMyLocationButton;
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton;
import lt.bratero.fieldnavigator.ui.main.views.ExternalGPSStatusButton;

public final class MapStateFieldSelectedBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable from outside only via getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled in bind from the id of the same name; a built object has no null
   * fields, because bind throws before the constructor runs when any lookup fails.
   */
  @NonNull
  public final MaterialTextView area;

  @NonNull
  public final AppCompatImageView areaIcon;

  /**
   * Looked up separately from area and areaIcon; the binding records no parent–child link among
   * these views, only that each id exists below the root.
   */
  @NonNull
  public final LinearLayoutCompat areaInfoLayout;

  @NonNull
  public final ExternalGPSStatusButton bluetoothIndicator;

  @NonNull
  public final CompassButton compass;

  /**
   * createNewAndNavigateButton and navigateBtn are two separate MaterialButton fields under
   * different ids, so listeners set on one are not shared with the other.
   */
  @NonNull
  public final MaterialButton createNewAndNavigateButton;

  @NonNull
  public final CardView fieldInfoCard;

  @NonNull
  public final AppCompatImageView fieldInfoNavigationButton;

  @NonNull
  public final MaterialTextView fieldName;

  @NonNull
  public final AppCompatImageView mapUiCenterMeasures;

  @NonNull
  public final BasicMyLocationButton mapUiLocation;

  @NonNull
  public final AppCompatImageView mapUiZoomIn;

  @NonNull
  public final LinearLayout mapUiZoomLayout;

  @NonNull
  public final AppCompatImageView mapUiZoomOut;

  @NonNull
  public final MaterialButton navigateBtn;

  /**
   * The binding sets no text or images, so counts shown in tracksCount and waylinesCount must be
   * turned into text and set by the caller.
   */
  @NonNull
  public final MaterialTextView tracksCount;

  @NonNull
  public final AppCompatImageView tracksCountIcon;

  @NonNull
  public final LinearLayoutCompat tracksInfoLayout;

  @NonNull
  public final MaterialTextView waylinesCount;

  @NonNull
  public final AppCompatImageView waylinesCountIcon;

  @NonNull
  public final LinearLayoutCompat waylinesInfoLayout;

  /**
   * Private; the only caller is bind, which passes views it has already confirmed are present, and
   * the constructor only stores them.
   */
  private MapStateFieldSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView area, @NonNull AppCompatImageView areaIcon,
      @NonNull LinearLayoutCompat areaInfoLayout, @NonNull ExternalGPSStatusButton bluetoothIndicator,
      @NonNull CompassButton compass, @NonNull MaterialButton createNewAndNavigateButton,
      @NonNull CardView fieldInfoCard, @NonNull AppCompatImageView fieldInfoNavigationButton,
      @NonNull MaterialTextView fieldName, @NonNull AppCompatImageView mapUiCenterMeasures,
      @NonNull BasicMyLocationButton mapUiLocation, @NonNull AppCompatImageView mapUiZoomIn,
      @NonNull LinearLayout mapUiZoomLayout, @NonNull AppCompatImageView mapUiZoomOut,
      @NonNull MaterialButton navigateBtn, @NonNull MaterialTextView tracksCount,
      @NonNull AppCompatImageView tracksCountIcon, @NonNull LinearLayoutCompat tracksInfoLayout,
      @NonNull MaterialTextView waylinesCount, @NonNull AppCompatImageView waylinesCountIcon,
      @NonNull LinearLayoutCompat waylinesInfoLayout) {
    this.rootView = rootView;
    this.area = area;
    this.areaIcon = areaIcon;
    this.areaInfoLayout = areaInfoLayout;
    this.bluetoothIndicator = bluetoothIndicator;
    this.compass = compass;
    this.createNewAndNavigateButton = createNewAndNavigateButton;
    this.fieldInfoCard = fieldInfoCard;
    this.fieldInfoNavigationButton = fieldInfoNavigationButton;
    this.fieldName = fieldName;
    this.mapUiCenterMeasures = mapUiCenterMeasures;
    this.mapUiLocation = mapUiLocation;
    this.mapUiZoomIn = mapUiZoomIn;
    this.mapUiZoomLayout = mapUiZoomLayout;
    this.mapUiZoomOut = mapUiZoomOut;
    this.navigateBtn = navigateBtn;
    this.tracksCount = tracksCount;
    this.tracksCountIcon = tracksCountIcon;
    this.tracksInfoLayout = tracksInfoLayout;
    this.waylinesCount = waylinesCount;
    this.waylinesCountIcon = waylinesCountIcon;
    this.waylinesInfoLayout = waylinesInfoLayout;
  }

  /**
   * Returns the view bind received, narrowed to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the root's layout_* attributes get no container to build params
   * from, and the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static MapStateFieldSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateFieldSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false even when attachToParent is true, because attach-true
    // inflation returns the parent, not the layout root that bind expects; the parent still builds
    // the root's layout params. A true attachToParent needs a non-null parent for the addView
    // call.
    View root = inflater.inflate(R.layout.map_state_field_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStateFieldSelectedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // A break skips the return and falls through to the error lines below; because id is
    // reassigned before each lookup, it then holds the failed id. For example, a missing fieldName
    // means the eight lookups before it succeeded and id equals R.id.fieldName.
    missingId: {
      id = R.id.area;
      // findChildViewById searches below rootView and returns null when the id is absent; the
      // result type comes from the variable, so a view of a different type under this id causes
      // ClassCastException here rather than a break.
      MaterialTextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.areaIcon;
      AppCompatImageView areaIcon = ViewBindings.findChildViewById(rootView, id);
      if (areaIcon == null) {
        break missingId;
      }

      id = R.id.areaInfoLayout;
      LinearLayoutCompat areaInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaInfoLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothIndicator;
      ExternalGPSStatusButton bluetoothIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIndicator == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassButton compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.createNewAndNavigateButton;
      MaterialButton createNewAndNavigateButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewAndNavigateButton == null) {
        break missingId;
      }

      id = R.id.fieldInfoCard;
      CardView fieldInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (fieldInfoCard == null) {
        break missingId;
      }

      id = R.id.fieldInfoNavigationButton;
      AppCompatImageView fieldInfoNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldInfoNavigationButton == null) {
        break missingId;
      }

      id = R.id.fieldName;
      MaterialTextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.mapUiCenterMeasures;
      AppCompatImageView mapUiCenterMeasures = ViewBindings.findChildViewById(rootView, id);
      if (mapUiCenterMeasures == null) {
        break missingId;
      }

      id = R.id.mapUiLocation;
      BasicMyLocationButton mapUiLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapUiLocation == null) {
        break missingId;
      }

      id = R.id.mapUiZoomIn;
      AppCompatImageView mapUiZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (mapUiZoomIn == null) {
        break missingId;
      }

      id = R.id.mapUiZoomLayout;
      LinearLayout mapUiZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapUiZoomLayout == null) {
        break missingId;
      }

      id = R.id.mapUiZoomOut;
      AppCompatImageView mapUiZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (mapUiZoomOut == null) {
        break missingId;
      }

      id = R.id.navigateBtn;
      MaterialButton navigateBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtn == null) {
        break missingId;
      }

      id = R.id.tracksCount;
      MaterialTextView tracksCount = ViewBindings.findChildViewById(rootView, id);
      if (tracksCount == null) {
        break missingId;
      }

      id = R.id.tracksCountIcon;
      AppCompatImageView tracksCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (tracksCountIcon == null) {
        break missingId;
      }

      id = R.id.tracksInfoLayout;
      LinearLayoutCompat tracksInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tracksInfoLayout == null) {
        break missingId;
      }

      id = R.id.waylinesCount;
      MaterialTextView waylinesCount = ViewBindings.findChildViewById(rootView, id);
      if (waylinesCount == null) {
        break missingId;
      }

      id = R.id.waylinesCountIcon;
      AppCompatImageView waylinesCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (waylinesCountIcon == null) {
        break missingId;
      }

      // Last of the twenty-one checks. Lookups run in alphabetical order of the field names, so
      // when several views are missing, only the earliest in that order is named and the rest go
      // unreported.
      id = R.id.waylinesInfoLayout;
      LinearLayoutCompat waylinesInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (waylinesInfoLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new MapStateFieldSelectedBinding((ConstraintLayout) rootView, area, areaIcon,
          areaInfoLayout, bluetoothIndicator, compass, createNewAndNavigateButton, fieldInfoCard,
          fieldInfoNavigationButton, fieldName, mapUiCenterMeasures, mapUiLocation, mapUiZoomIn,
          mapUiZoomLayout, mapUiZoomOut, navigateBtn, tracksCount, tracksCountIcon, tracksInfoLayout,
          waylinesCount, waylinesCountIcon, waylinesInfoLayout);
    }
    // getResourceName produces a package:id/entry string, so the message names the view, for
    // example ending in id/fieldName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with that name, and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
