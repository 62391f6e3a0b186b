/*
 * Holds the settings for one tutorial step. Every setter returns the same instance, so a step can
 * be configured in one chained expression, as MapUserFlowCase does.
 */
package lt.bratero.gpsfarmguide.showcase.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ModelCase {


    //region Variables
    private int drawableId = 0;
    private int target = 0;
    private String contentText = "";
    /**
     * Fixed at 200, since no setter changes it.
     */
    private int delay = 200;
    private String showCase_id = "no_id";
    //State the flow waits for before showing this case
    private String condition;
    private boolean dispachClick;
    //endregion

    private int shapeType;

    // Constructor
    public ModelCase() {
        // The defaults are no drawable, an empty condition, clicks dispatched and shape type 1.
        this.drawableId = 0;
        this.condition = "";
        this.dispachClick = true;
        this.shapeType = 1;
    }

    //region Getters and Setters
    public Drawable getDrawable(Context ctx) {
        // Zero means no drawable, so null is returned instead of looking up resource 0.
        if (drawableId != 0) return ctx.getResources().getDrawable(drawableId);
        else return null;
    }


    public String getCondition() {
        return condition;
    }

    public ModelCase setCondition(String condition) {
        this.condition = condition;
        return this;
    }

    public int getTarget() {
        return target;
    }

    public ModelCase setTarget(int target) {
        this.target = target;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public ModelCase setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public int getDelay() {
        return delay;
    }

    public ModelCase setShowCase_id(String showCase_id) {
        this.showCase_id = showCase_id;
        return this;
    }

    public boolean isDispachClick() {
        return dispachClick;
    }

    public ModelCase setDispachClick(boolean dispachClick) {
        this.dispachClick = dispachClick;
        return this;
    }

    public int getShapeType() {
        return shapeType;
    }

    public ModelCase setShapeType(int shapeType) {
        this.shapeType = shapeType;
        return this;
    }

    //endregion
}
