/*
 * Handler for the limit dialog's purchase-options button. It opens the same billing screen as the
 * purchase button, through the global billing action.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartNavigationPurchaseOptions extends Lambda<Unit> implements Function0<Unit> {
    final MainMapFragment fragment;

    StartNavigationPurchaseOptions(MainMapFragment mainMapFragment) {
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
