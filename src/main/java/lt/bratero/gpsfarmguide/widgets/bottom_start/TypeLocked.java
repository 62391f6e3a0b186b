/*
 * A selector that offers one fixed navigation type under a caller-given title and makes its row
 * not clickable.
 */
package lt.bratero.gpsfarmguide.widgets.bottom_start;

import android.widget.LinearLayout;
import android.widget.TextView;

import lt.bratero.farmisfieldnavigator.free.R;

public class TypeLocked extends TypeSelector {
    int lockedOne;

    public TypeLocked(LinearLayout ab_point, int lockedOne,String title) {
        super(ab_point);
        // Turns off clicks on the row. With a count of 1, any call to change still wraps current
        // back to 0.
        ab_point.setClickable(false);
        this.lockedOne=lockedOne;
        ((TextView)ab_point.findViewById(R.id.points_selection_title)).setText(title);
    }

    @Override
    public int[] getTypes() {
        return new int[]{lockedOne};
    }

    @Override
    public int getCount() {
        return 1;
    }
}
