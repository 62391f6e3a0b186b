/*
 * Binds the units-settings layout, whose root is a LinearLayoutCompat, to typed references for
 * five unit preference items, a scroll view, an inner layout and a toolbar. inflate creates the
 * tree, and bind finds the eight children by ID in name order, throwing on the first one missing.
 * It then builds the binding through the private constructor.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.settings.views.PreferenceItemView;

@SuppressWarnings(value = {"unused", "ConstantConditions"})
public final class FragmentSettingsUnitsConfigBinding implements ViewBinding {
    // The root and settingsVerticalLayout share the type LinearLayoutCompat but come from
    // different steps: the root is cast, while the other is found among its descendants.
    @NonNull private final LinearLayoutCompat rootView;

    @NonNull public final PreferenceItemView areaUnitsPreferenceItem;

    @NonNull public final PreferenceItemView distanceUnitsPreferenceItem;

    @NonNull public final PreferenceItemView implementUnitPreferenceItem;

    @NonNull public final PreferenceItemView navigationUnitsPreferenceItem;

    @NonNull public final NestedScrollView scrollbar;

    @NonNull public final LinearLayoutCompat settingsVerticalLayout;

    @NonNull public final PreferenceItemView speedUnitsPreferenceItem;

    @NonNull public final Toolbar toolbar;

    // Five PreferenceItemView parameters sit side by side, so swapping two arguments at the call
    // in bind would compile and bind the wrong rows without any error.
    private FragmentSettingsUnitsConfigBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull PreferenceItemView areaUnitsPreferenceItem,
        @NonNull PreferenceItemView distanceUnitsPreferenceItem,
        @NonNull PreferenceItemView implementUnitPreferenceItem,
        @NonNull PreferenceItemView navigationUnitsPreferenceItem,
        @NonNull NestedScrollView scrollbar, @NonNull LinearLayoutCompat settingsVerticalLayout,
        @NonNull PreferenceItemView speedUnitsPreferenceItem, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.areaUnitsPreferenceItem = areaUnitsPreferenceItem;
        this.distanceUnitsPreferenceItem = distanceUnitsPreferenceItem;
        this.implementUnitPreferenceItem = implementUnitPreferenceItem;
        this.navigationUnitsPreferenceItem = navigationUnitsPreferenceItem;
        this.scrollbar = scrollbar;
        this.settingsVerticalLayout = settingsVerticalLayout;
        this.speedUnitsPreferenceItem = speedUnitsPreferenceItem;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsUnitsConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsUnitsConfigBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens below when requested and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_units_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsUnitsConfigBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the exception after this block names the first absent
        // view. For example, with speedUnitsPreferenceItem and toolbar both absent,
        // speedUnitsPreferenceItem is reported because it is searched earlier.
        missingId: {
            id = R.id.areaUnitsPreferenceItem;
            // The result is cast to PreferenceItemView on assignment, so a view with this ID but
            // another class throws ClassCastException instead of breaking out.
            PreferenceItemView areaUnitsPreferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (areaUnitsPreferenceItem == null) {
                break missingId;
            }

            id = R.id.distanceUnitsPreferenceItem;
            PreferenceItemView distanceUnitsPreferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (distanceUnitsPreferenceItem == null) {
                break missingId;
            }

            id = R.id.implementUnitPreferenceItem;
            PreferenceItemView implementUnitPreferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (implementUnitPreferenceItem == null) {
                break missingId;
            }

            id = R.id.navigationUnitsPreferenceItem;
            PreferenceItemView navigationUnitsPreferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (navigationUnitsPreferenceItem == null) {
                break missingId;
            }

            // scrollbar and settingsVerticalLayout use the same ID names as the main settings
            // layout. Lookup stays inside this root, so the two screens' views cannot be confused.
            id = R.id.scrollbar;
            NestedScrollView scrollbar = ViewBindings.findChildViewById(rootView, id);
            if (scrollbar == null) {
                break missingId;
            }

            id = R.id.settingsVerticalLayout;
            LinearLayoutCompat settingsVerticalLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsVerticalLayout == null) {
                break missingId;
            }

            id = R.id.speedUnitsPreferenceItem;
            PreferenceItemView speedUnitsPreferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (speedUnitsPreferenceItem == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast happens only after all eight lookups succeed, so a missing child is
            // reported before a wrong root type would be.
            return new FragmentSettingsUnitsConfigBinding((LinearLayoutCompat) rootView,
                areaUnitsPreferenceItem, distanceUnitsPreferenceItem, implementUnitPreferenceItem,
                navigationUnitsPreferenceItem, scrollbar, settingsVerticalLayout,
                speedUnitsPreferenceItem, toolbar);
        }
        // getResourceName gives the full name for the ID left in id, so the NullPointerException
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
