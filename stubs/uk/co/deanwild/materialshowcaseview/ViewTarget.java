// Stand-in for uk.co.deanwild:materialshowcaseview (not on Maven Central): the view a showcase
// points at.
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Rect;
import android.view.View;

public class ViewTarget {
    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** The view's bounds in window coordinates, as laid out now. */
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
