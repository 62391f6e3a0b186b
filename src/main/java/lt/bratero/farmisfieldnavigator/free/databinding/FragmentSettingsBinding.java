/*
 * Binds the settings screen, whose root is a DrawerLayout. The views inside it include a
 * navigation drawer view, a scroll view, a layout container and many preference headers and items.
 * inflate builds the tree from R.layout.fragment_settings, and bind resolves twenty-two child
 * views by ID one after another before building the binding. The root is exposed twice, through
 * getRoot and the public drawerLayout field. If any child is absent or of the wrong class, bind
 * throws and creates no binding, so every field of a returned binding is usable.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.fieldnavigator.ui.main.MainDrawerView;
import lt.bratero.fieldnavigator.ui.main.settings.views.PreferenceHeaderView;
import lt.bratero.fieldnavigator.ui.main.settings.views.PreferenceItemView;

@SuppressWarnings(value = {"unused", "ConstantConditions"})
public final class FragmentSettingsBinding implements ViewBinding {
    // Returned by getRoot as a DrawerLayout, so callers get that type without casting.
    @NonNull private final DrawerLayout rootView;

    @NonNull public final PreferenceItemView antennaOffsetPreferenceItem;

    @NonNull public final PreferenceItemView appVersionButton;

    @NonNull public final PreferenceHeaderView backupsHeader;

    @NonNull public final PreferenceItemView createBackupButton;

    @NonNull public final PreferenceItemView displayLanguagePreferenceItem;

    @NonNull public final PreferenceItemView distanceToImplementPreferenceItem;

    @NonNull public final PreferenceItemView externalGpsSettingsButton;

    @NonNull public final PreferenceHeaderView gpsHeader;

    @NonNull public final PreferenceHeaderView languagePreferenceHeader;

    @NonNull public final PreferenceItemView mapFieldLabelsEnabled;

    // Typed as MainDrawerView, so a view with this ID of any other class makes bind fail with
    // ClassCastException rather than return a binding.
    @NonNull public final MainDrawerView navigationDrawerView;

    @NonNull public final PreferenceHeaderView otherHeader;

    @NonNull public final PreferenceItemView preferredRefreshRatePreferenceItem;

    @NonNull public final PreferenceItemView privacyPolicyButton;

    @NonNull public final PreferenceItemView restoreBackupButton;

    @NonNull public final NestedScrollView scrollbar;

    @NonNull public final LinearLayoutCompat settingsVerticalLayout;

    @NonNull public final PreferenceItemView timeFormatPreferenceItem;

    @NonNull public final Toolbar toolbar;

    @NonNull public final PreferenceItemView unitSelectionPreferenceItemView;

    @NonNull public final PreferenceHeaderView unitsHeader;

    @NonNull public final PreferenceItemView waylineShiftSize;

    // Not found by ID: it is the root cast to DrawerLayout, so it is the same object as rootView
    // and as what getRoot returns.
    @NonNull public final DrawerLayout drawerLayout;

    // The parameters are sorted by name, with drawerLayout among them, so the call in bind must
    // pass arguments in exactly this order. Swapping two parameters of the same type would still
    // compile and silently bind the wrong views.
    private FragmentSettingsBinding(@NonNull DrawerLayout rootView,
        @NonNull PreferenceItemView antennaOffsetPreferenceItem,
        @NonNull PreferenceItemView appVersionButton,
        @NonNull PreferenceHeaderView backupsHeader,
        @NonNull PreferenceItemView createBackupButton,
        @NonNull PreferenceItemView displayLanguagePreferenceItem,
        @NonNull PreferenceItemView distanceToImplementPreferenceItem,
        @NonNull DrawerLayout drawerLayout,
        @NonNull PreferenceItemView externalGpsSettingsButton,
        @NonNull PreferenceHeaderView gpsHeader,
        @NonNull PreferenceHeaderView languagePreferenceHeader,
        @NonNull PreferenceItemView mapFieldLabelsEnabled,
        @NonNull MainDrawerView navigationDrawerView,
        @NonNull PreferenceHeaderView otherHeader,
        @NonNull PreferenceItemView preferredRefreshRatePreferenceItem,
        @NonNull PreferenceItemView privacyPolicyButton,
        @NonNull PreferenceItemView restoreBackupButton, @NonNull NestedScrollView scrollbar,
        @NonNull LinearLayoutCompat settingsVerticalLayout,
        @NonNull PreferenceItemView timeFormatPreferenceItem, @NonNull Toolbar toolbar,
        @NonNull PreferenceItemView unitSelectionPreferenceItemView,
        @NonNull PreferenceHeaderView unitsHeader, @NonNull PreferenceItemView waylineShiftSize) {
        // These are plain assignments with no checks. The non-null guarantee comes from bind, the
        // only caller of this private constructor.
        this.rootView = rootView;
        this.antennaOffsetPreferenceItem = antennaOffsetPreferenceItem;
        this.appVersionButton = appVersionButton;
        this.backupsHeader = backupsHeader;
        this.createBackupButton = createBackupButton;
        this.displayLanguagePreferenceItem = displayLanguagePreferenceItem;
        this.distanceToImplementPreferenceItem = distanceToImplementPreferenceItem;
        this.drawerLayout = drawerLayout;
        this.externalGpsSettingsButton = externalGpsSettingsButton;
        this.gpsHeader = gpsHeader;
        this.languagePreferenceHeader = languagePreferenceHeader;
        this.mapFieldLabelsEnabled = mapFieldLabelsEnabled;
        this.navigationDrawerView = navigationDrawerView;
        this.otherHeader = otherHeader;
        this.preferredRefreshRatePreferenceItem = preferredRefreshRatePreferenceItem;
        this.privacyPolicyButton = privacyPolicyButton;
        this.restoreBackupButton = restoreBackupButton;
        this.scrollbar = scrollbar;
        this.settingsVerticalLayout = settingsVerticalLayout;
        this.timeFormatPreferenceItem = timeFormatPreferenceItem;
        this.toolbar = toolbar;
        this.unitSelectionPreferenceItemView = unitSelectionPreferenceItemView;
        this.unitsHeader = unitsHeader;
        this.waylineShiftSize = waylineShiftSize;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent for layout params only. When attachToParent is true the
        // root is added explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // addView with no index appends the root after the parent's existing children and
            // keeps the layout params that inflate created.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the view that was not found, and
        // lookups stop at the first miss. For example, if both gpsHeader and toolbar were missing,
        // gpsHeader is searched earlier and is the one reported.
        missingId: {
            id = R.id.antennaOffsetPreferenceItem;
            // findChildViewById searches below rootView, and its generic result is cast to the
            // declared type on assignment. A view with the right ID but another class therefore
            // throws ClassCastException here.
            PreferenceItemView antennaOffsetPreferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (antennaOffsetPreferenceItem == null) {
                break missingId;
            }

            id = R.id.appVersionButton;
            PreferenceItemView appVersionButton = ViewBindings.findChildViewById(rootView, id);
            if (appVersionButton == null) {
                break missingId;
            }

            id = R.id.backupsHeader;
            PreferenceHeaderView backupsHeader = ViewBindings.findChildViewById(rootView, id);
            if (backupsHeader == null) {
                break missingId;
            }

            id = R.id.createBackupButton;
            PreferenceItemView createBackupButton = ViewBindings.findChildViewById(rootView, id);
            if (createBackupButton == null) {
                break missingId;
            }

            id = R.id.displayLanguagePreferenceItem;
            PreferenceItemView displayLanguagePreferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (displayLanguagePreferenceItem == null) {
                break missingId;
            }

            id = R.id.distanceToImplementPreferenceItem;
            PreferenceItemView distanceToImplementPreferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (distanceToImplementPreferenceItem == null) {
                break missingId;
            }

            // The root itself is not searched for but cast here, after the first six children were
            // found. A root that is not a DrawerLayout only fails with ClassCastException when
            // those six exist; otherwise the missing-view exception comes first.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.externalGpsSettingsButton;
            PreferenceItemView externalGpsSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (externalGpsSettingsButton == null) {
                break missingId;
            }

            id = R.id.gpsHeader;
            PreferenceHeaderView gpsHeader = ViewBindings.findChildViewById(rootView, id);
            if (gpsHeader == null) {
                break missingId;
            }

            id = R.id.languagePreferenceHeader;
            PreferenceHeaderView languagePreferenceHeader = ViewBindings.findChildViewById(rootView, id);
            if (languagePreferenceHeader == null) {
                break missingId;
            }

            id = R.id.mapFieldLabelsEnabled;
            PreferenceItemView mapFieldLabelsEnabled = ViewBindings.findChildViewById(rootView, id);
            if (mapFieldLabelsEnabled == null) {
                break missingId;
            }

            id = R.id.navigationDrawerView;
            MainDrawerView navigationDrawerView = ViewBindings.findChildViewById(rootView, id);
            if (navigationDrawerView == null) {
                break missingId;
            }

            id = R.id.otherHeader;
            PreferenceHeaderView otherHeader = ViewBindings.findChildViewById(rootView, id);
            if (otherHeader == null) {
                break missingId;
            }

            id = R.id.preferredRefreshRatePreferenceItem;
            PreferenceItemView preferredRefreshRatePreferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (preferredRefreshRatePreferenceItem == null) {
                break missingId;
            }

            id = R.id.privacyPolicyButton;
            PreferenceItemView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            id = R.id.restoreBackupButton;
            PreferenceItemView restoreBackupButton = ViewBindings.findChildViewById(rootView, id);
            if (restoreBackupButton == null) {
                break missingId;
            }

            // scrollbar and settingsVerticalLayout are required just like the preference views, so
            // removing either from the layout makes bind throw.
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

            id = R.id.timeFormatPreferenceItem;
            PreferenceItemView timeFormatPreferenceItem = ViewBindings.findChildViewById(rootView, id);
            if (timeFormatPreferenceItem == null) {
                break missingId;
            }

            // R.id.toolbar is the same ID used by the other bindings here, but the search is
            // limited to this root's descendants, so it cannot pick up a toolbar from another
            // tree.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.unitSelectionPreferenceItemView;
            PreferenceItemView unitSelectionPreferenceItemView = ViewBindings.findChildViewById(rootView, id);
            if (unitSelectionPreferenceItemView == null) {
                break missingId;
            }

            id = R.id.unitsHeader;
            PreferenceHeaderView unitsHeader = ViewBindings.findChildViewById(rootView, id);
            if (unitsHeader == null) {
                break missingId;
            }

            // This is the last lookup; getting past it means every required view exists.
            id = R.id.waylineShiftSize;
            PreferenceItemView waylineShiftSize = ViewBindings.findChildViewById(rootView, id);
            if (waylineShiftSize == null) {
                break missingId;
            }

            // drawerLayout fills both the root slot and its own slot, and the remaining arguments
            // must keep the constructor's order.
            return new FragmentSettingsBinding(drawerLayout, antennaOffsetPreferenceItem,
                appVersionButton, backupsHeader, createBackupButton, displayLanguagePreferenceItem,
                distanceToImplementPreferenceItem, drawerLayout, externalGpsSettingsButton,
                gpsHeader, languagePreferenceHeader, mapFieldLabelsEnabled, navigationDrawerView,
                otherHeader, preferredRefreshRatePreferenceItem, privacyPolicyButton,
                restoreBackupButton, scrollbar, settingsVerticalLayout, timeFormatPreferenceItem,
                toolbar, unitSelectionPreferenceItemView, unitsHeader, waylineShiftSize);
        }
        // Reached only through a break. The message is the prefix followed by the full resource
        // name of the ID left in id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so a caller catching by type must catch
        // that rather than a resource exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
