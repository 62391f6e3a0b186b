/*
 * Turns the map_state_field_merge_selection layout into a typed holder for its ConstraintLayout
 * root and ten child views found by id. inflate builds the tree from the layout resource and
 * passes it to bind, which checks the children in a fixed order and throws on the first one that
 * is absent. Every field of a built object therefore refers to a view that was found. The fields
 * are final and are assigned once by the private constructor.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.map.views.BasicMyLocationButton;
import lt.bratero.fieldnavigator.ui.main.map.views.CompassButton;

public final class MapStateFieldMergeSelectionBinding implements ViewBinding {
  /**
   * Top view of the layout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled in bind from the id of the same name; none can be null after
   * construction, because bind throws first.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final CompassButton compass;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final MaterialTextView instructionTextView;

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

  /**
   * nextButton is the last id checked, so its absence is reported only when the nine lookups
   * before it all succeeded.
   */
  @NonNull
  public final MaterialButton nextButton;

  /**
   * Private; instances come only from bind, after every reference has been checked.
   */
  private MapStateFieldMergeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull CompassButton compass,
      @NonNull CardView infoCard, @NonNull MaterialTextView instructionTextView,
      @NonNull AppCompatImageView mapUiCenterMeasures, @NonNull BasicMyLocationButton mapUiLocation,
      @NonNull AppCompatImageView mapUiZoomIn, @NonNull LinearLayout mapUiZoomLayout,
      @NonNull AppCompatImageView mapUiZoomOut, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.compass = compass;
    this.infoCard = infoCard;
    this.instructionTextView = instructionTextView;
    this.mapUiCenterMeasures = mapUiCenterMeasures;
    this.mapUiLocation = mapUiLocation;
    this.mapUiZoomIn = mapUiZoomIn;
    this.mapUiZoomLayout = mapUiZoomLayout;
    this.mapUiZoomOut = mapUiZoomOut;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent and no attachment: the root's layout_* attributes get no container to
   * build params from, and the caller attaches getRoot() later.
   */
  @NonNull
  public static MapStateFieldMergeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStateFieldMergeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false regardless of attachToParent, so the inflater returns the
    // layout root itself; with true it would return the parent. A given parent still shapes the
    // root's layout params before addView attaches it, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.map_state_field_merge_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStateFieldMergeSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Since id changes before each lookup, a break leaves it holding the first missing id; for
    // example, a missing infoCard means backButton and compass were found and id equals
    // R.id.infoCard.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.compass;
      CompassButton compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.infoCard;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.instructionTextView;
      MaterialTextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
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

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the ConstraintLayout cast throws
      // ClassCastException if the given tree has a root of another type.
      return new MapStateFieldMergeSelectionBinding((ConstraintLayout) rootView, backButton,
          compass, infoCard, instructionTextView, mapUiCenterMeasures, mapUiLocation, mapUiZoomIn,
          mapUiZoomLayout, mapUiZoomOut, nextButton);
    }
    // getResourceName yields a package:id/entry string, so the exception text names the missing
    // view, for example ending in id/infoCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
