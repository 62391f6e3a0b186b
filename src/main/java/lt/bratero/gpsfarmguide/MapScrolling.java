/*
 * Turns a finished touch gesture into a map-following decision: down records the press point and
 * arms dragging, and up measures the straight-line distance to the release point. When Data
 * reports following, a long move stops following and a medium move re-centres; dragging is then
 * cleared, so a second up does nothing.
 */
package lt.bratero.gpsfarmguide;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import lt.bratero.gpsfarmguide.utils.ScreenHelper;

public class MapScrolling {
    private Context ctx;
    private int offset_x = 0;
    private int offset_y = 0;
    private boolean dragging = false;

    public MapScrolling(Context context) {
        this.ctx = context;
    }

    public void down(MotionEvent motionEvent) {
        Point pin_line_left = new Point();
        pin_line_left.x = (int) motionEvent.getX();
        pin_line_left.y = (int) motionEvent.getY();
        this.offset_x = pin_line_left.x;
        this.offset_y = pin_line_left.y;
        dragging = true;
    }

    public void move(MotionEvent motionEvent) {

    }

    public void up(MotionEvent motionEvent) {
        if (dragging) {
            double diff = Math.sqrt(Math.pow(motionEvent.getX() - offset_x, 2) + Math.pow(motionEvent.getY() - offset_y, 2));
            // If 40 dp converts to 120 px, a 50 px move re-centres (over 40 px), a 20 px move is
            // ignored and 130 px stops following.
            if (diff < ScreenHelper.dpToPx(40.0, ctx)){
                if (Data.getInstance().isFolowing()) {
                    if (diff > ScreenHelper.dpToPx(40.0, ctx)/3) {
                        LocationTracking.centerMyPosition(ctx, false, false, false);
                    }
                }
            } else {
                if (Data.getInstance().isFolowing()) {
                    LocationTracking.setMapNotFollowing(ctx);
                }
            }
            dragging = false;
        }
    }
}
