// Stand-in for uk.co.deanwild:materialshowcaseview (not on Maven Central): a circle enclosing the
// target's bounds.
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws a circle centred on copied bounds, its radius half their diagonal.
 */
public class CircleShape implements Shape {
    private final Rect bounds;

    public CircleShape(Rect bounds) {
        this.bounds = new Rect(bounds);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = (float) Math.hypot(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }
}
