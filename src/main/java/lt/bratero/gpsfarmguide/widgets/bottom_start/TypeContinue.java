/*
 * A two-choice selector offering navigation types 2 and 3, with the row title set to the select
 * string.
 */
package lt.bratero.gpsfarmguide.widgets.bottom_start;

import android.widget.LinearLayout;
import android.widget.TextView;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;

public class TypeContinue extends TypeSelector {

    public TypeContinue(LinearLayout ab_point) {
        super(ab_point);
        ((TextView)ab_point.findViewById(R.id.points_selection_title)).setText(App.getContext().getString(R.string.select));
    }

    @Override
    public int[] getTypes() {
        return new int[]{2,3};
    }

    @Override
    public int getCount() {
        // Must stay equal to the two entries returned by getTypes, since change cycles the index
        // by this count.
        return 2;
    }
}
