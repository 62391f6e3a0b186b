// Stand-in for uk.co.deanwild:materialshowcaseview (not on Maven Central): the outline cut out of
// the showcase mask around its target.
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface Shape {
    /** Draws the cut-out with the given (clearing) paint. */
    void draw(Canvas canvas, Paint paint);

    /** The target's bounds this shape was made around, in window coordinates. */
    Rect getBounds();
}
