/*
 * Gives typed access to the views of the view_navigation_metrics layout. That layout holds label
 * and value text views for accuracy, area, path, speed and time, plus two page containers, a page
 * indicator and a constraint barrier. inflate builds the tree and passes its root to bind. bind
 * looks up every child by id in a fixed order and passes them with the root to the private
 * constructor. Because any missing child aborts binding with an exception, all sixteen public
 * fields of a returned instance are non-null.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.views.PageIndicatorView;

public final class ViewNavigationMetricsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView accuracyExplanationIcon;

  @NonNull
  public final MaterialTextView accuracyLabel;

  @NonNull
  public final MaterialTextView accuracyValue;

  @NonNull
  public final LinearLayoutCompat accuracyValueAsButton;

  @NonNull
  public final MaterialTextView areaLabel;

  @NonNull
  public final MaterialTextView areaValue;

  @NonNull
  public final Barrier barrierFPPage;

  @NonNull
  public final LinearLayoutCompat firstPage;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final MaterialTextView pathLabel;

  @NonNull
  public final MaterialTextView pathValue;

  @NonNull
  public final LinearLayoutCompat secondPage;

  @NonNull
  public final MaterialTextView speedLabel;

  @NonNull
  public final MaterialTextView speedValue;

  @NonNull
  public final MaterialTextView timeLabel;

  @NonNull
  public final MaterialTextView timeValue;

  /**
   * Only bind calls this, after all sixteen lookups have returned non-null views. The references
   * are therefore stored without checks.
   */
  private ViewNavigationMetricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView accuracyExplanationIcon,
      @NonNull MaterialTextView accuracyLabel, @NonNull MaterialTextView accuracyValue,
      @NonNull LinearLayoutCompat accuracyValueAsButton, @NonNull MaterialTextView areaLabel,
      @NonNull MaterialTextView areaValue, @NonNull Barrier barrierFPPage,
      @NonNull LinearLayoutCompat firstPage, @NonNull PageIndicatorView indicator,
      @NonNull MaterialTextView pathLabel, @NonNull MaterialTextView pathValue,
      @NonNull LinearLayoutCompat secondPage, @NonNull MaterialTextView speedLabel,
      @NonNull MaterialTextView speedValue, @NonNull MaterialTextView timeLabel,
      @NonNull MaterialTextView timeValue) {
    this.rootView = rootView;
    this.accuracyExplanationIcon = accuracyExplanationIcon;
    this.accuracyLabel = accuracyLabel;
    this.accuracyValue = accuracyValue;
    this.accuracyValueAsButton = accuracyValueAsButton;
    this.areaLabel = areaLabel;
    this.areaValue = areaValue;
    this.barrierFPPage = barrierFPPage;
    this.firstPage = firstPage;
    this.indicator = indicator;
    this.pathLabel = pathLabel;
    this.pathValue = pathValue;
    this.secondPage = secondPage;
    this.speedLabel = speedLabel;
    this.speedValue = speedValue;
    this.timeLabel = timeLabel;
    this.timeValue = timeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the caller must place the root in a
    // hierarchy and it has no parent-derived layout params until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. When attachToParent is true, the later addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_navigation_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationMetricsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // The ids are checked in the same order as the fields, and id is updated before each lookup.
    // For example, if both areaValue and timeLabel are absent, areaValue is named in the error
    // because it is checked first.
    missingId: {
      id = R.id.accuracyExplanationIcon;
      AppCompatImageView accuracyExplanationIcon = ViewBindings.findChildViewById(rootView, id);
      if (accuracyExplanationIcon == null) {
        break missingId;
      }

      id = R.id.accuracyLabel;
      MaterialTextView accuracyLabel = ViewBindings.findChildViewById(rootView, id);
      if (accuracyLabel == null) {
        break missingId;
      }

      id = R.id.accuracyValue;
      MaterialTextView accuracyValue = ViewBindings.findChildViewById(rootView, id);
      if (accuracyValue == null) {
        break missingId;
      }

      // accuracyValueAsButton is a separate view from accuracyValue, with its own id and null
      // check. Both must be present for binding to succeed.
      id = R.id.accuracyValueAsButton;
      LinearLayoutCompat accuracyValueAsButton = ViewBindings.findChildViewById(rootView, id);
      if (accuracyValueAsButton == null) {
        break missingId;
      }

      id = R.id.areaLabel;
      MaterialTextView areaLabel = ViewBindings.findChildViewById(rootView, id);
      if (areaLabel == null) {
        break missingId;
      }

      id = R.id.areaValue;
      MaterialTextView areaValue = ViewBindings.findChildViewById(rootView, id);
      if (areaValue == null) {
        break missingId;
      }

      // A Barrier is a View subclass in ConstraintLayout, so it is found by id and null-checked
      // like any visible child.
      id = R.id.barrierFPPage;
      Barrier barrierFPPage = ViewBindings.findChildViewById(rootView, id);
      if (barrierFPPage == null) {
        break missingId;
      }

      id = R.id.firstPage;
      LinearLayoutCompat firstPage = ViewBindings.findChildViewById(rootView, id);
      if (firstPage == null) {
        break missingId;
      }

      // The generic lookup is cast to PageIndicatorView on assignment. A view with this id of a
      // different type raises ClassCastException rather than the missing-view error.
      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pathLabel;
      MaterialTextView pathLabel = ViewBindings.findChildViewById(rootView, id);
      if (pathLabel == null) {
        break missingId;
      }

      id = R.id.pathValue;
      MaterialTextView pathValue = ViewBindings.findChildViewById(rootView, id);
      if (pathValue == null) {
        break missingId;
      }

      id = R.id.secondPage;
      LinearLayoutCompat secondPage = ViewBindings.findChildViewById(rootView, id);
      if (secondPage == null) {
        break missingId;
      }

      id = R.id.speedLabel;
      MaterialTextView speedLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedLabel == null) {
        break missingId;
      }

      id = R.id.speedValue;
      MaterialTextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      MaterialTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timeValue;
      MaterialTextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type passes every
      // lookup and then fails at this cast.
      return new ViewNavigationMetricsBinding((ConstraintLayout) rootView,
          accuracyExplanationIcon, accuracyLabel, accuracyValue, accuracyValueAsButton, areaLabel,
          areaValue, barrierFPPage, firstPage, indicator, pathLabel, pathValue, secondPage,
          speedLabel, speedValue, timeLabel, timeValue);
    }
    // Reached only by a break. id names the first missing child, and getResourceName expands it to
    // package:type/entry form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
