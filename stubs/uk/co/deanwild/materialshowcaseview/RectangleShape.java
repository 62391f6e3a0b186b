// Stand-in for uk.co.deanwild:materialshowcaseview (not on Maven Central): a rectangle over the
// target's bounds.
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectangleShape implements Shape {
    private final Rect bounds;

    public RectangleShape(Rect bounds) {
        this.bounds = new Rect(bounds);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawRect(bounds, paint);
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }
}
