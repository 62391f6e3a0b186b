/*
 * Binds the bottom statistics and control strip found in the given root view. It renders accuracy,
 * speed, path, area and elapsed time in the user's units through UnitVariablesRenderer. The stop,
 * resume and finish buttons drive the spray function through Data. An integer state records
 * whether work is running or paused: stopClick and resumeClick pause or resume spraying and swap
 * the stop and resume buttons. Finish ends spraying, resets the top bar and rebuilds the GUI in
 * the free map state. setView replays the entrance animation and sets the buttons from the stored
 * state.
 */
package lt.bratero.gpsfarmguide.widgets.BottomNavigationBar;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;
import lt.bratero.gpsfarmguide.gui.GuiFactory;
import lt.bratero.gpsfarmguide.states.map_states.FreeMapState;
import lt.bratero.gpsfarmguide.utils.AnimatedViewSwitch;
import lt.bratero.gpsfarmguide.utils.Animations;
import lt.bratero.gpsfarmguide.utils.units.UnitPerUnitVariable;
import lt.bratero.gpsfarmguide.utils.units.UnitVariable;
import lt.bratero.gpsfarmguide.utils.units.UnitVariablesRenderer;

public class BottomBar {
	private Context ctx;
	private View view;

	private LinearLayout stats_bar;
	private TextView stat_accuracy;
	private TextView stat_speed;
	private TextView stat_path;
	private TextView stat_area;
	private TextView stat_time;
	private RelativeLayout stop_layout;
	private LinearLayout finish_layout;
	private TextView accuracyName;

	private LinearLayout stop_button;
	private Button finish_button;
	private Button start_button;

	int state = 0; // default = 0, stopped then 2, resumed then 1

	private long time_elapsed = 0;

	DecimalFormat fpath = new DecimalFormat("#####0.000");
	DecimalFormat frest = new DecimalFormat("#####0.0##");

	private FireAnalytics fireAnalytics;
	private UnitVariablesRenderer variablesRenderer;

	View.OnClickListener onStopClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			fireAnalytics.sendMapNavStop();
			stopClick();
		}
	};

	View.OnClickListener onFinishButtonClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			fireAnalytics.sendMapNavDone();
			// Both bars are reset to state 0 before spraying ends and the GUI is rebuilt, and the
			// map state switches last.
			state = 0;
			Data.getInstance().getNavigationTop().setState(0);
			Data.getInstance().sprayFunction.endSpray();
			Data.getInstance().getGui().clearGuiWithMeasure();
			new GuiFactory().buildGui(0, null);
			Data.getInstance().getMapStatesController().setCurrentState(new FreeMapState());
		}
	};

	View.OnClickListener onStartButtonClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			resumeClick();
		}
	};

	public BottomBar(Context ctx, View view, int state) {
		this.ctx = ctx;
		this.view = view;

		variablesRenderer = new UnitVariablesRenderer(ctx);

		stats_bar = (LinearLayout) view.findViewById(R.id.stats_bar);

		stat_accuracy = (TextView) view.findViewById(R.id.stat_accuracy);
		stat_speed = (TextView) view.findViewById(R.id.stat_speed);
		stat_path = (TextView) view.findViewById(R.id.stat_path);
		stat_area = (TextView) view.findViewById(R.id.stat_area);
		stat_time = (TextView) view.findViewById(R.id.stat_time);
		accuracyName = (TextView) view.findViewById(R.id.accuracyName);
		stop_layout = (RelativeLayout) view.findViewById(R.id.stop_layout);
		finish_layout = (LinearLayout) view.findViewById(R.id.finish_layout);
		finish_button = (Button) view.findViewById(R.id.finish_button);
		start_button = (Button) view.findViewById(R.id.start_button);

		stop_button = (LinearLayout) view.findViewById(R.id.stop_button);
		// The resume button and finish layout start hidden and only appear once stop is pressed.
		start_button.setText(ctx.getString(R.string.resume));
		start_button.setVisibility(View.GONE);
		finish_layout.setVisibility(View.GONE);

		stop_button.setOnClickListener(onStopClicked);
		finish_button.setOnClickListener(onFinishButtonClicked);
		start_button.setOnClickListener(onStartButtonClicked);

		fireAnalytics = new FireAnalytics(ctx);
		// The given state is only stored here; setView is what applies it to the buttons.
		this.state = state;
		setDefaultValues();
	}

	public void setDefaultValues() {
		stat_accuracy.setText("+--"+variablesRenderer.getUserAccuracyUnit().getName());
		stat_speed.setText("- " + variablesRenderer.getUserSpeedUnit().getCompositeUnitName());
		stat_path.setText("- " + variablesRenderer.getUserDistanceUnit().getName());
		stat_area.setText("- " + variablesRenderer.getUserAreaUnit().getName());
		stat_time.setText("- ");
	}

	/**
	 * With hdop the raw value is shown under the HDOP label; otherwise it is rendered as "+-" plus
	 * the user's accuracy unit. The insuficient flag picks the warning colour.
	 */
	public void setAccuracyValue(boolean hdop, float accuracy, boolean insuficient) {
		if (hdop){
			accuracyName.setText(R.string.hdop_column);
			stat_accuracy.setText(String.valueOf(accuracy));
		}
		else{
			accuracyName.setText(R.string.accuracy_colon);
			stat_accuracy.setText("+-" + variablesRenderer.renderAccuracy(accuracy));
		}
		stat_accuracy.setTextColor(ctx.getResources().getColor(insuficient ?
				R.color.action_start_main : R.color.spray_stats_texts));
	}

	public void setSpeedValue(float speed) {
		UnitPerUnitVariable speedRendered = variablesRenderer.renderSpeed(speed);
		stat_speed.setText(speedRendered.toString());
	}

	public void setPathValue(double path) {
		UnitVariable distanceRendered = variablesRenderer.renderDistance(path);
		stat_path.setText(distanceRendered.toString());
	}

	public void setAreaValue(double area) {
		UnitVariable areaRendered = variablesRenderer.renderArea(area);
		stat_area.setText(areaRendered.toString());
	}

	/**
	 * time is in milliseconds. For example, 3,725,000 ms gives hour 1, minute 2, second 5 and
	 * shows "01:02:05"; under an hour it shows "MM:SS". Hours wrap at 24.
	 */
	public void setTimeValue(long time) {
		time_elapsed = time;
		long second = (time / 1000) % 60;
		long minute = (time / (1000 * 60)) % 60;
		long hour = (time / (1000 * 60 * 60)) % 24;
		if (hour > 0)
			stat_time.setText(String.format("%02d:%02d:%02d", hour, minute, second));
		else
			stat_time.setText(String.format("%02d:%02d", minute, second));
	}

	public void stopClick() {
		// The visibility check makes repeated stop taps while already paused do nothing, so
		// spraying is not paused twice and the animation does not replay.
		if (finish_layout.getVisibility() != View.VISIBLE) {
			finish_layout.setVisibility(View.VISIBLE);
			Data.getInstance().sprayFunction.pauseResumeSpray(false);
			AnimatedViewSwitch.popOutToPopIn(ctx, stop_button, start_button, 200);
			Animations.slideInFromRight(ctx, finish_layout, 200);
			state = 2;
		}
	}

	/**
	 * Reverses stopClick: spraying resumes, the stop button returns, and the finish layout slides
	 * out.
	 */
	public void resumeClick() {
		fireAnalytics.sendMapNavResume();

		Data.getInstance().sprayFunction.pauseResumeSpray(true);
		AnimatedViewSwitch.popOutToPopIn(ctx, start_button, stop_button, 200);
		AnimatedViewSwitch.slideOuttoRight(ctx, finish_layout, 200);

		state = 1;
	}

	/**
	 * State 0 or 1 shows the stop button. State 2 shows the resume button and the finish layout,
	 * restoring the paused layout.
	 */
	public void setView() {
		Animations.bottomUp(ctx, stats_bar, 400);
		if(state==0 || state==1){
			start_button.setVisibility(View.GONE);
			stop_button.setVisibility(View.VISIBLE);
		}

		if (state==2) {
			start_button.setVisibility(View.VISIBLE);
			stop_button.setVisibility(View.GONE);
			finish_layout.setVisibility(View.VISIBLE);
			Animations.slideInFromRight(ctx, finish_layout, 200);
		}

		Animations.bottomUp(ctx, stop_layout, 400);
	}

	public int getState() {
		return state;
	}

	public void remove(){
		// Looks up the bar by id inside the root view and detaches it from its FrameLayout parent.
		// It does nothing if the bar is already gone.
		View x = view.findViewById(R.id.bottom_bar);
		if(x!=null){
			Animations.bottomDown(ctx, x.findViewById(R.id.bottom_bar), 200);
			((FrameLayout)x.getParent()).removeView(x);
		}
	}

	/**
	 * Holds the last value passed to setTimeValue, which is 0 until the first timer tick.
	 */
	public long getTime_elapsed() {
		return time_elapsed;
	}

}
