/*
 * A two-choice selector offering navigation types 0 and 1, with the row title set to the
 * navi_points string.
 */
package lt.bratero.gpsfarmguide.widgets.bottom_start;

import android.widget.LinearLayout;
import android.widget.TextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;

public class TypeAB extends TypeSelector {

    public TypeAB(LinearLayout ab_point) {
        super(ab_point);
        ((TextView)ab_point.findViewById(R.id.points_selection_title)).setText(App.getContext().getString(R.string.navi_points));
    }

    @Override
    public int[] getTypes() {
        return new int[]{0, 1};
    }

    @Override
    public int getCount() {
        // Must match the length of getTypes, because change wraps its index using this count.
        return 2;
    }
}
