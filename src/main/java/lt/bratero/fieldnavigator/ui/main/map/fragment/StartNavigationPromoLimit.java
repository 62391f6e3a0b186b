/*
 * Callback for the limit dialog's get-more-rides button. It keeps the navigation arguments
 * captured at setup and, when invoked, passes them to the fragment's showFreeRidesPromo, so the
 * promo gets the same field, track, wayline and mode that navigation would use.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity;

final class StartNavigationPromoLimit extends Lambda<Unit> implements Function0<Unit> {
    final MainMapFragment fragment;
    final FieldWithGroup measure;
    final ActivityTrackEntity track;
    final WayLineEntity wayline;
    final int waylineMode;

    StartNavigationPromoLimit(MainMapFragment mainMapFragment, FieldWithGroup measure, ActivityTrackEntity track,
            WayLineEntity wayline, int waylineMode) {
        super(0);
        this.fragment = mainMapFragment;
        this.measure = measure;
        this.track = track;
        this.wayline = wayline;
        this.waylineMode = waylineMode;
    }

    public final Unit invoke() {
        // Makes the same call as the warning dialog's callback. Only the dialog that installs it
        // differs.
        this.fragment.showFreeRidesPromo(this.measure, this.track, this.wayline, this.waylineMode);
        return Unit.INSTANCE;
    }
}
