/*
 * RecyclerView divider decoration that draws the divider_items drawable between items in the given
 * orientation instead of the theme's default divider.
 */
package lt.bratero.fieldnavigator.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import lt.bratero.farmisfieldnavigator.free.R;

public class DividerImplementation extends DividerItemDecoration {

    public DividerImplementation(Context context, int orientation) {
        super(context, orientation);
        Drawable d = ContextCompat.getDrawable(context, R.drawable.divider_items);
        // Skip null so the default divider stays.
        if (d != null) {
            this.setDrawable(d);
        }
    }
}
