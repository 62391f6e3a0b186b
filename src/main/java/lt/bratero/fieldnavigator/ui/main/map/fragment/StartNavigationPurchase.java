/*
 * Purchase handler for the limit dialog. It opens the billing screen through the global billing
 * action and the fragment's navigate helper.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class StartNavigationPurchase extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    final MainMapFragment fragment;

    StartNavigationPurchase(MainMapFragment mainMapFragment) {
        super(3);
        this.fragment = mainMapFragment;
    }

    /**
     * Takes three arguments to fit the dialog's three-parameter purchase callback, but reads none
     * of them, so every call navigates to billing the same way.
     */
    public final Unit invoke(Object p1, Object p2, Object p3) {
        MainMapFragment mainMapFragment = this.fragment;
        // findNavController throws IllegalStateException when the fragment is not inside a nav
        // host, so this must run while the fragment is shown in one.
        NavController controller = FragmentKt.findNavController(mainMapFragment);
        NavDirections directions = MainMapFragmentDirections.actionGlobalBilling();
        mainMapFragment.navigate(controller, directions);
        return Unit.INSTANCE;
    }
}
