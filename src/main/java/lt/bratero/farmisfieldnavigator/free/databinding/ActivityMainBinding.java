/*
 * Wraps the activity_main layout in a typed holder that exposes its four views as final fields.
 * inflate builds the view tree from the layout and hands its root to bind. bind looks up each
 * required child by id, stops and throws at the first one missing, and otherwise casts the root to
 * FrameLayout and stores it with the found children. getRoot returns that root for the caller to
 * use as its content.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.utils.mapthumb.MapThumbGenerationLayout;

@SuppressWarnings("unused")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final AppCompatImageView btActive;

  @NonNull
  public final MapThumbGenerationLayout generatorView;

  @NonNull
  public final FragmentContainerView mainHostFragment;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull AppCompatImageView btActive,
      @NonNull MapThumbGenerationLayout generatorView,
      @NonNull FragmentContainerView mainHostFragment) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.btActive = btActive;
    this.generatorView = generatorView;
    this.mainHostFragment = mainHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for it. Attaching is left to
    // the flag below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view not found.
    // For example, a layout lacking btActive fails with btActive's name even though
    // bottomNavigationView was found.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btActive;
      AppCompatImageView btActive = ViewBindings.findChildViewById(rootView, id);
      if (btActive == null) {
        break missingId;
      }

      id = R.id.generatorView;
      MapThumbGenerationLayout generatorView = ViewBindings.findChildViewById(rootView, id);
      if (generatorView == null) {
        break missingId;
      }

      id = R.id.main_host_fragment;
      FragmentContainerView mainHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainHostFragment == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, bottomNavigationView, btActive,
          generatorView, mainHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
