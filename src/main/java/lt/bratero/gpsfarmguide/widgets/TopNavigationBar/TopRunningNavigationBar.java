/*
 * Drives the top navigation bar during field work. A numbered state chooses which view is shown,
 * what the message texts and A/B button say, and what a tap on the message area does. setState
 * swaps between message_holder and navigation_holder, usually with a pop animation, and resets the
 * map padding to the bar height. While navigating, setNavigationView turns the distance from the
 * line and its side into one to three blinking arrows and a deflection value. showError and
 * dissmissError enter and leave error state 8 through lastState. A beep player created in the
 * constructor plays on entering state 5 and is released in remove().
 */
package lt.bratero.gpsfarmguide.widgets.TopNavigationBar;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.utils.AnimatedViewSwitch;
import lt.bratero.gpsfarmguide.utils.Animations;
import lt.bratero.gpsfarmguide.utils.Mathematics;
import lt.bratero.gpsfarmguide.utils.Preferences;
import lt.bratero.gpsfarmguide.utils.ScreenHelper;
import lt.bratero.gpsfarmguide.widgets.MegaToast;

public class TopRunningNavigationBar {
	private Context ctx;
	private View view;

	private RelativeLayout navigation_bar;

	private RelativeLayout navigation_holder;
	private ImageView left_3;
	private ImageView left_2;
	private ImageView left_1;
	private TextView deflection;
	private ImageView right_1;
	private ImageView right_2;
	private ImageView right_3;

	/**
	 * Both start at -1, so the first setState always runs; getViewByState(-1) falls to the default
	 * and returns message_holder.
	 */
	private int state = -1;
	private int lastState = -1;

	private LinearLayout message_holder;
	private TextView first_text;
	private TextView letter;
	private TextView second_text;
	private Button ab_button;

	private String errorMessage = "";

	MediaPlayer mp = null;

	ImageView insufficient_signal;

	/**
	 * Adds a navigation point from the current GPS fix and shows a short toast when that reports
	 * failure.
	 */
	Runnable addNaviPoint = new Runnable() {
		@Override
		public void run() {
			if(!Data.getInstance().sprayFunction.addNavigationPointFromGps()){
				MegaToast.showTextShort(ctx, ctx.getString(R.string.location_not_available));
			}
		}
	};

	/**
	 * No-op used to disarm taps on the message area in states that take no action.
	 */
	Runnable empty = new Runnable() {
		@Override
		public void run() {

		}
	};

	private String units;

	View.OnClickListener onAbClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			addNaviPoint.run();
		}
	};

	public TopRunningNavigationBar(Context ctx, View view) {
		this.ctx = ctx;
		this.view = view;

		initViews(view);
		// The leading space lets the unit be appended directly after the number.
		units = " " + Preferences.Companion.getPreferences().getDeflectionUnit().getName();
		mp = MediaPlayer.create(ctx, R.raw.beep);
		mp.setVolume(0.9f, 0.9f);
	}

	private void initViews(View v) {
		navigation_bar = v.findViewById(R.id.navigation_bar);
		navigation_holder = v.findViewById(R.id.navigation_holder);
		left_3 = v.findViewById(R.id.left_3);
		left_2 = v.findViewById(R.id.left_2);
		left_1 = v.findViewById(R.id.left_1);
		deflection = v.findViewById(R.id.deflection);
		right_1 = v.findViewById(R.id.right_1);
		right_2 = v.findViewById(R.id.right_2);
		right_3 = v.findViewById(R.id.right_3);
		message_holder = v.findViewById(R.id.message_holder);
		first_text = v.findViewById(R.id.first_text);
		letter = v.findViewById(R.id.letter);
		second_text = v.findViewById(R.id.second_text);
		ab_button = v.findViewById(R.id.ab_button);
		ab_button.setOnClickListener(onAbClicked);
		insufficient_signal = v.findViewById(R.id.insufficient_signal);
		insufficient_signal.setVisibility(View.GONE);
	}

	/**
	 * States:
	 * 0 - no ref
	 * 1 - first reference
	 * 2 - second reference
	 * 3 - first navigation point
	 * 4 - second navigation point
	 * 5 - navigating
	 * 6 - autonavigation
	 * 8 - error
	 */
	public void setState(int newState) {
		// Setting the current state again is a no-op, so lastState keeps pointing at the state
		// before, which dissmissError relies on.
		if(state != newState) {
			lastState = state;
			state = newState;
			switch (newState) {
				case 0:
					setStateIndeterminate();
					setListenerToMessageHolder(empty);
					adjustGoogleMap(false);
					break;
				case 1:
					setState(lastState, newState, ctx.getString(R.string.select_point), "A", ctx.getString(R.string.in_the_map), 1, View.GONE, true);
					setListenerToMessageHolder(empty);
					break;
				case 2:
					setState(lastState, newState, ctx.getString(R.string.select_point), "B", ctx.getString(R.string.in_the_map), 1, View.GONE, true);
					setListenerToMessageHolder(empty);
					break;
				case 3:
					// State 3 shows the button labelled A and arms the message tap to add a point.
					// State 4 hides the button and switches without animation. State 5 beeps,
					// shows the button labelled B and arms the tap again.
					setState(lastState, newState, ctx.getString(R.string.go_to_start_location_and_press), "A", "", 2, View.VISIBLE, true);
					setListenerToMessageHolder(addNaviPoint);
					break;
				case 4:
					setState(lastState, newState, ctx.getString(R.string.go_to_another_location_and_press), "B", "", 2, View.GONE, false);
					setListenerToMessageHolder(empty);
					break;
				case 5:
					if (mp != null) {
						mp.start();
					}
					setState(lastState, newState, ctx.getString(R.string.go_to_another_location_and_press), "B", "", 2, View.VISIBLE, false);
					setListenerToMessageHolder(addNaviPoint);
					break;
				case 6:
					setState(lastState, newState, "", "", "", 1, View.GONE, true);
					setListenerToMessageHolder(empty);
					break;
				case 8:
					setState(lastState, newState, errorMessage, "", "", 1, View.GONE, true);
					setListenerToMessageHolder(empty);
					break;
			}
		}
	}

	/**
	 * Returns to the state active before the last change. It is skipped when that state was itself
	 * the error state.
	 */
	public void dissmissError(){
		if(lastState!=8)
			setState(lastState);

	}

	/**
	 * The message must be stored before setState(8), because case 8 reads errorMessage. If the bar
	 * is already in state 8, setState does nothing, so a new message is stored but not shown.
	 */
	public void showError(String errorMessage){
		this.errorMessage = errorMessage;
		setState(8);
	}

	private void setStateIndeterminate(){
		insufficient_signal.setVisibility(View.GONE);
		ab_button.setVisibility(View.GONE);
		navigation_holder.setVisibility(View.GONE);
		first_text.setText("");
		letter.setText("");
		second_text.setText("");
	}


	/**
	 * letterColor 1 selects the deflection colour for the letter and any other value selects the
	 * A/B point colour. animate chooses between a pop animation and an instant swap.
	 */
	private void setState(int lastState, int newState, final String message1, final String Letter, final String message2, int letterColor, int ab_visibility, boolean animate){
		if(ab_visibility == View.VISIBLE)
			Animations.popIn(ctx, ab_button);
		else
			ab_button.setVisibility(ab_visibility);

		// Map padding and centre margins are recomputed on every state change handled here.
		adjustGoogleMap(ab_visibility == View.VISIBLE);

		ab_button.setText(Letter);

		letter.setTextColor( letterColor==1 ?
			ctx.getResources().getColor(R.color.spray_stats_deflection) :
			ctx.getResources().getColor(R.color.spray_stats_AB_points_text)
		);


		// getViewByState returns null for state 0, so clearAnimation throws and the catch lets the
		// switch continue. When the first call throws, the second clear is skipped.
		try {
			getViewByState(lastState).clearAnimation();
			getViewByState(newState).clearAnimation();
		} catch (NullPointerException e){

		}

		// When animated, the texts change only after the outgoing view finishes its first
		// animation, so the old text stays visible while it pops out. Otherwise the views are
		// swapped and the texts set at once.
		if(animate) {
			AnimatedViewSwitch.customAnimation(ctx, getViewByState(lastState), getViewByState(newState),
					400, R.anim.pop_in, R.anim.pop_out,
					new AnimatedViewSwitch.OnfisrtAnimationEndListener() {
						@Override
						public boolean onAnimationEnd() {

							first_text.setText(message1);
							letter.setText(Letter);
							second_text.setText(message2);
							return false;
						}
					});
		}
		else{
			getViewByState(lastState).setVisibility(View.GONE);
			getViewByState(newState).setVisibility(View.VISIBLE);
			first_text.setText(message1);
			letter.setText(Letter);
			second_text.setText(message2);
		}

		// Only the error state makes the first line blink endlessly; any other state stops a blink
		// left from an earlier error.
		if(newState==8)
			Animations.fadeInfinite(ctx, first_text, 300);
		else
			first_text.clearAnimation();
	}

	/**
	 * State 0 has no view, state 6 uses the arrow holder, and every other value uses the message
	 * holder. Switching between two message states therefore animates the same view out and back
	 * in.
	 */
	public View getViewByState(int state) {
		switch(state){
			case 0:
				return null;
			case 6:
				return navigation_holder;
			default:
				return message_holder;

		}

	}


	public void SetView(){
		Animations.topDown(ctx, navigation_bar, 200);
	}

	/**
	 * The arrow count comes from the distance relative to equipment width. With width 6, a
	 * distance over 2 shows 3 arrows, over 1.2 shows 2, and otherwise 1. For example, 1.5 gives 2.
	 */
	public void setNavigationView(double distance, int side, double equipmentWidth) {

		int state =
				(distance > equipmentWidth / 3) ?
					3 : (distance > equipmentWidth / 5) ?
						2 : 1;

		navigationArrowsVisibility(side, state);
		double dist = Mathematics.convertAccuracy(distance, units);
		DecimalFormat dfindex = new DecimalFormat("#0.00");
		String result = dfindex.format(dist); // rounding
		// DecimalFormat follows the default locale, so the comma replacement keeps the decimal
		// separator a dot.
		result = result.replace(",", ".");
		deflection.setText(result + units);
	}

	/**
	 * Each call replaces the previous click listener, so only the latest action runs on tap.
	 */
	public void setListenerToMessageHolder(final Runnable rr){
		message_holder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rr.run();
			}
		});
	}

	/**
	 * The first parameter is the side: 0 sets all arrows inactive, 1 lights left arrows and 2
	 * lights right arrows. x arrows (1 to 3) blink with period 600/x ms, so 1 arrow gives 600, 2
	 * give 300 and 3 give 200. The third arrow uses the intense icon. Animations are cleared first
	 * so earlier blinks do not linger on arrows that are now inactive.
	 */
	private void navigationArrowsVisibility(int state, int x){
		int i = 600/x;
		left_1.clearAnimation();
		left_2.clearAnimation();
		left_3.clearAnimation();
		right_1.clearAnimation();
		right_2.clearAnimation();
		right_3.clearAnimation();
		switch (state){
			case 0:
				left_1.setImageResource(R.drawable.ic_navig_left_inactive);
				left_2.setImageResource(R.drawable.ic_navig_left_inactive);
				left_3.setImageResource(R.drawable.ic_navig_left_inactive);
				right_1.setImageResource(R.drawable.ic_navig_right_inactive);
				right_2.setImageResource(R.drawable.ic_navig_right_inactive);
				right_3.setImageResource(R.drawable.ic_navig_right_inactive);
				break;
			case 1:
				left_1.setImageResource((x>=1) ? R.drawable.ic_navig_left_active : R.drawable.ic_navig_left_inactive);
				left_2.setImageResource((x<2) ? R.drawable.ic_navig_left_inactive : R.drawable.ic_navig_left_active);
				left_3.setImageResource((x>=3) ? R.drawable.ic_navig_left_intense: R.drawable.ic_navig_left_inactive);
				if(x>=1)Animations.fadeInfinite(ctx, left_1, i);
				if(x>=2)Animations.fadeInfinite(ctx, left_2, i);
				if(x>=3)Animations.fadeInfinite(ctx, left_3, i);

				right_1.setImageResource(R.drawable.ic_navig_right_inactive);
				right_2.setImageResource(R.drawable.ic_navig_right_inactive);
				right_3.setImageResource(R.drawable.ic_navig_right_inactive);
				break;
			case 2:
				right_1.setImageResource((x>=1) ? R.drawable.ic_navig_right_active : R.drawable.ic_navig_right_inactive);
				right_2.setImageResource((x<2) ? R.drawable.ic_navig_right_inactive : R.drawable.ic_navig_right_active);
				right_3.setImageResource((x>=3) ? R.drawable.ic_navig_right_intense: R.drawable.ic_navig_right_inactive);
				if(x>=1)Animations.fadeInfinite(ctx, right_1, i);
				if(x>=2)Animations.fadeInfinite(ctx, right_2, i);
				if(x>=3)Animations.fadeInfinite(ctx, right_3, i);

				left_1.setImageResource(R.drawable.ic_navig_left_inactive);
				left_2.setImageResource(R.drawable.ic_navig_left_inactive);
				left_3.setImageResource(R.drawable.ic_navig_left_inactive);
				break;

		}
	}

	public int getState() {
		return state;
	}

	public void adjustGoogleMap(boolean abVisible) {

		// The centre view's top margin is the bar height plus spray_point_dimen and 15 dp in
		// portrait, or plus only 15 dp in landscape. The map is padded at the top by the bar
		// height.
		int height = (int) App.getContext().getResources().getDimension(R.dimen.navigation_bar_height);
		int topMargins = (int) App.getContext().getResources().getDimension(R.dimen.spray_point_dimen)+ ScreenHelper.dpToPx(15,ctx);

		if (ScreenHelper.getScreenOrientation(ctx) == Configuration.ORIENTATION_LANDSCAPE) {
			topMargins = ScreenHelper.dpToPx(15, ctx);
		}

		Data data = Data.getInstance();
		ScreenHelper.setTopMargins(ctx, data.getMapStatesController().getCenter(), topMargins + height, false);
		data.getMap().setPadding(0, height, 0, 0);
	}


	public void remove(){
		View x = view.findViewById(R.id.top_navi_bar);
		if(x!=null){
			Animations.topUp(ctx, x.findViewById(R.id.top_navi_bar), 200);
			((FrameLayout)x.getParent()).removeView(x);
		}
		// Releasing the player and nulling it makes any later entry into state 5 skip the beep
		// instead of using a released player.
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

}
