/*
 * Builds the guided tutorial for the main field workflow and hands it to the app's showcase
 * controller, which starts it only if it was not shown before. Its seven steps take the user
 * through creating a field, picking three points, saving with field details, selecting the saved
 * field, starting navigation and reading the navigation bar. All steps share one showcase id. Each
 * step after the first names a condition string for the app state it waits on.
 */
package lt.bratero.gpsfarmguide.showcase;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.showcase.core.ModelCase;
import lt.bratero.gpsfarmguide.showcase.core.flow.UserCaseFlow;

public class MapUserFlowCase {
    public  void showFullTransitionFromStart(final Activity activity) {

        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the UI thread. The flow is built on that thread after 200 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                UserCaseFlow flow = new UserCaseFlow("full_tutorial");

                final View view = new View(activity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
                lp.setMargins(-100, -100, 100 , 100);
                view.setLayoutParams(lp);


                // The first step sets no condition, so it keeps ModelCase's empty default.
                flow.add(new ModelCase()
                        .setTarget(R.id.bar_area)
                        .setContentText(activity.getString(R.string.t_to_start_navigation_create_new_field))
                        .setShowCase_id("full_tutorial_part"));

                // This step has no target view, so the target stays 0, and it turns off click
                // dispatch; the map-selection step below does the same.
                flow.add(new ModelCase()
                        .setContentText(activity.getString(R.string.t_please_select_3_point_on_map))
                        .setShowCase_id("full_tutorial_part")
                        .setCondition("manual_measuring_started")
                        .setDispachClick(false));

                flow.add(new ModelCase()
                        .setTarget(R.id.bar_save)
                        .setContentText(activity.getString(R.string.t_now_you_must_save_field))
                        .setShowCase_id("full_tutorial_part")
                        .setCondition("manual_measuring_reached_3pts"));

                flow.add(new ModelCase()
                        .setTarget(R.id.bar_save)
                        .setContentText(activity.getString(R.string.t_enter_field_information_and_click_save))
                        .setShowCase_id("full_tutorial_part")
                        .setCondition("save_window_opened"));

                flow.add(new ModelCase()
                        .setContentText(activity.getString(R.string.t_now_select_created_field_by_clicking_on_its_form_in_map))
                        .setShowCase_id("full_tutorial_part")
                        .setCondition("map_opened")
                        .setDispachClick(false));

                flow.add(new ModelCase()
                        .setTarget(R.id.start_button)
                        .setContentText(activity.getString(R.string.t_click_start_to_start_navigation))
                        .setShowCase_id("full_tutorial_part")
                        .setCondition("saved_measure_selected"));

                // Shape type 2 replaces ModelCase's default of 1 for the navigation bar highlight.
                flow.add(new ModelCase()
                        .setTarget(R.id.navigation_bar)
                        .setContentText(activity.getString(R.string.t_other_needed_information_is_displayed_here))
                        .setShowCase_id("full_tutorial_part")
                        .setCondition("navigation_started")
                        .setDispachClick(false)
                        .setShapeType(2));


                // The flow id "full_tutorial" is what a repeat check could match, since the steps
                // all share "full_tutorial_part".
                App.getShowCaseController().startFlowIfNotShownBefore(activity, flow);
            }
        }, 200);
    }
}
