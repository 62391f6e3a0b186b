/*
 * Wraps the fragment_buy layout, whose root is a DrawerLayout, in typed references to a toolbar,
 * the MainDrawerView, a features list, three MaterialButtons with subscribe names, an error text
 * and button, and title and trial text views. The inflate overloads inflate the tree and delegate
 * to bind, and bind fills the final fields through the private constructor. bind resolves twelve
 * child views in a fixed order and throws at the first one that is missing. A returned instance
 * therefore always holds every view, and drawerLayout is the root itself rather than a looked-up
 * child.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.MainDrawerView;

/**
 * The fields follow the order of the lookups in bind and of the constructor parameters. A new view
 * needs a field, a constructor parameter and a lookup, all kept in that same order.
 */
public final class FragmentBuyBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialButton errorButton;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final LinearLayoutCompat featuresList;

  @NonNull
  public final MainDrawerView navigationDrawerView;

  @NonNull
  public final MaterialTextView purchaseTitle;

  @NonNull
  public final MaterialButton subscribeForEver;

  @NonNull
  public final MaterialButton subscribeMonth;

  @NonNull
  public final MaterialButton subscribeYear;

  @NonNull
  public final LinearLayoutCompat subscriptionOptionsLayout;

  @NonNull
  public final MaterialTextView trial1;

  @NonNull
  public final MaterialTextView trial12;

  private FragmentBuyBinding(@NonNull DrawerLayout rootView, @NonNull Toolbar actionToolbar,
      @NonNull DrawerLayout drawerLayout, @NonNull MaterialButton errorButton,
      @NonNull MaterialTextView errorText, @NonNull LinearLayoutCompat featuresList,
      @NonNull MainDrawerView navigationDrawerView, @NonNull MaterialTextView purchaseTitle,
      @NonNull MaterialButton subscribeForEver, @NonNull MaterialButton subscribeMonth,
      @NonNull MaterialButton subscribeYear,
      @NonNull LinearLayoutCompat subscriptionOptionsLayout, @NonNull MaterialTextView trial1,
      @NonNull MaterialTextView trial12) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.drawerLayout = drawerLayout;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.featuresList = featuresList;
    this.navigationDrawerView = navigationDrawerView;
    this.purchaseTitle = purchaseTitle;
    this.subscribeForEver = subscribeForEver;
    this.subscribeMonth = subscribeMonth;
    this.subscribeYear = subscribeYear;
    this.subscriptionOptionsLayout = subscriptionOptionsLayout;
    this.trial1 = trial1;
    this.trial12 = trial12;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params; attachToRoot is always false. When
    // attachToParent is true, addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Twelve lookups run from actionToolbar to trial12, and any miss breaks straight to the throw
    // below. Views found before the miss are discarded.
    missingId: {
      id = R.id.actionToolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      // drawerLayout is the root cast to DrawerLayout, not a child lookup. A different root type
      // throws ClassCastException here, after actionToolbar has been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.errorButton;
      MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.featuresList;
      LinearLayoutCompat featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      // navigationDrawerView must exist as a MainDrawerView under the root. If it is absent, the
      // first four views found above are not enough, and the message names this id.
      id = R.id.navigationDrawerView;
      MainDrawerView navigationDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerView == null) {
        break missingId;
      }

      id = R.id.purchaseTitle;
      MaterialTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.subscribeForEver;
      MaterialButton subscribeForEver = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForEver == null) {
        break missingId;
      }

      id = R.id.subscribeMonth;
      MaterialButton subscribeMonth = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMonth == null) {
        break missingId;
      }

      id = R.id.subscribeYear;
      MaterialButton subscribeYear = ViewBindings.findChildViewById(rootView, id);
      if (subscribeYear == null) {
        break missingId;
      }

      id = R.id.subscriptionOptionsLayout;
      LinearLayoutCompat subscriptionOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOptionsLayout == null) {
        break missingId;
      }

      id = R.id.trial1;
      MaterialTextView trial1 = ViewBindings.findChildViewById(rootView, id);
      if (trial1 == null) {
        break missingId;
      }

      // trial12 is the last lookup. When every earlier view exists and this one does not, id is
      // left at R.id.trial12, and that name is reported.
      id = R.id.trial12;
      MaterialTextView trial12 = ViewBindings.findChildViewById(rootView, id);
      if (trial12 == null) {
        break missingId;
      }

      // The first two arguments are the same rootView, so getRoot() and drawerLayout return one
      // object. Code can open or close the drawer through either one.
      return new FragmentBuyBinding((DrawerLayout) rootView, actionToolbar, drawerLayout,
          errorButton, errorText, featuresList, navigationDrawerView, purchaseTitle,
          subscribeForEver, subscribeMonth, subscribeYear, subscriptionOptionsLayout, trial1,
          trial12);
    }
    // Reached only by a break. getResourceName converts the int id that failed into its full name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
