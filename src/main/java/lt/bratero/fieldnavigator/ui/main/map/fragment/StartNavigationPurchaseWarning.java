/*
 * Purchase handler for the warning dialog. It takes no arguments, unlike the limit dialog's
 * three-argument version, and opens the billing screen through the global billing action.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartNavigationPurchaseWarning extends Lambda<Unit> implements Function0<Unit> {
    final MainMapFragment fragment;

    StartNavigationPurchaseWarning(MainMapFragment mainMapFragment) {
        super(0);
        this.fragment = mainMapFragment;
    }

    public final Unit invoke() {
        MainMapFragment mainMapFragment = this.fragment;
        // The controller is looked up on each call rather than stored, so it matches the nav host
        // the fragment is in at click time.
        NavController controller = FragmentKt.findNavController(mainMapFragment);
        NavDirections directions = MainMapFragmentDirections.actionGlobalBilling();
        mainMapFragment.navigate(controller, directions);
        return Unit.INSTANCE;
    }
}
