package lt.bratero.gpsfarmguide.showcase.core.flow;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Iterator;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.showcase.core.ModelCase;
import lt.bratero.gpsfarmguide.showcase.core.PrefsManager;
import lt.bratero.gpsfarmguide.showcase.core.StateChangeObserver;

import uk.co.deanwild.materialshowcaseview.CircleShape;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.RectangleShape;
import uk.co.deanwild.materialshowcaseview.Shape;
import uk.co.deanwild.materialshowcaseview.ViewTarget;

/**
 * Walks a UserCaseFlow one case at a time. The case after the shown one is read ahead into next,
 * and only a state event that matches next's condition moves the flow on.
 */
public class FlowController implements StateChangeObserver.OnStateChangedListener {

    /**
     * UserFlow specifies the sets of commands to follow specific activity flows
     */
    UserCaseFlow userFlow = null;

    /**
     * Curent available case in flow
     */
    ModelCase current = null;

    /**
     * If current is resolved we open next one
     */
    ModelCase next = null;

    /**
     * Iterator over flow cases
     */
    Iterator<ModelCase> mIterator;

    /**
     * Provide UserFlow to Controller
     */
    public void setUserFlow(UserCaseFlow flow){
        this.userFlow = flow;
    }

    public void reset(){
        this.mIterator = userFlow.iterator();
    }

    /**
     * Starts flow stages from start if no fired yet.
     */
    public void startFlowIfNotShownBefore(Activity activityContext, UserCaseFlow flow){
        // Dropping the iterator makes start() rebuild it from the given flow. Once started, the
        // flow is marked fired, so it is not shown again until resetAll.
        mIterator = null;
        next = null;
        PrefsManager prefsManager = new PrefsManager(activityContext, flow.mId);
        if (prefsManager.hasFired()){
            return;
        }
        setUserFlow(flow);
        start(activityContext);
        prefsManager.setFired();
    }

    /**
     * Starts from The First Element. Can be used to repeat this view
     */
    public void start(Activity activity){
        // reset is null or after end delivery
        if (mIterator == null || !this.mIterator.hasNext()){
            reset();
        }

        if (mIterator.hasNext()) {
            current = mIterator.next();
            showCase(current, activity);
            Log.d("CURRENT", current.getCondition());
            if (mIterator.hasNext()){
                next = mIterator.next();
                Log.d("NEXT", next.getCondition());
            }
        }
    }

    /**
     * Shows one case
     */
    public void showCase(ModelCase showCase, Activity context){
        View target = null;
        if (showCase.getTarget() != 0) {
            target = context.findViewById(showCase.getTarget());
        } else {
            // A target id of 0 gets a fresh zero-sized view that is never added to the layout, so
            // the showcase still has a target to build its shape from.
            target = new View(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0,0);
            params.setMargins(-100,-100,100,100);
            target.setLayoutParams(params);
        }
        // findViewById gives null when the id is not in the current layout; then nothing is shown.
        if (target != null) {
            final Shape myShape;
            switch (showCase.getShapeType()) {
                case 1:
                    // circle
                    myShape = new CircleShape(new ViewTarget(target).getBounds());
                    break;
                case 2:
                    // rectangle
                    myShape = new RectangleShape(new ViewTarget(target).getBounds());
                    break;
                default:
                    // Only shape types 1 and 2 are accepted; any other value throws before
                    // anything is shown.
                    throw new IllegalArgumentException("Show case shape type is unknown (this should be either ModelCase.SHAPE_CIRCLE or ModelCase.SHAPE_RECTANGLE)");
            }
            new MaterialShowcaseView.Builder(context)
                    .setTarget(target)
                    .setDismissText(context.getString(R.string.next).toUpperCase())
                            .setContentText(showCase.getContentText())
                            .setShape(myShape)
                            .setDismissTextBackground(R.drawable.button_aldeto_login)
                            .setDelay(showCase.getDelay())
                            .setMaskColour(context.getResources().getColor(R.color.transparent_black_darker))
                            .setIllustration(showCase.getDrawable(context))
                            .setPerformViewClickOnTouch(showCase.isDispachClick())
                            .build().show(context);
        }
    }

    /**
     * If current case condition is met, we should show a next case
     */
    public void conditionWasMet(Activity activityContext){
        if (next != null){
            current = next;
            Log.d("CURRENT", current.getCondition());
            showCase(current, activityContext);
            next = null;
            Log.d("CURRENT_VALD", current.getCondition());
        }

        // Reads one case ahead again, so that onStateChanged always has the following condition to
        // compare against. When the iterator is exhausted, next stays null and later events are
        // ignored.
        if (mIterator.hasNext()){
            next = mIterator.next();
            Log.d("NEXT", next.getCondition());
        }
    }

    @Override
    public void onStateChanged(String eventTag, Activity activityContext) {
        // Events for cases other than the pending next one are dropped, so cases can only be
        // passed in flow order.
        if (next != null && next.getCondition().equals(eventTag)){
            conditionWasMet(activityContext);
        }
    }
}
