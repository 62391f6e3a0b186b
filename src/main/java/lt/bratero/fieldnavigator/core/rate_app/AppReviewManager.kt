/*
 * Runs the in-app rating flow: attachScope wires callbacks on the three rating dialogs and starts
 * a coroutine that combines remote-config refreshes with the stored rating state and hands each
 * combined value to onAppRatingChanged. The dialog callbacks log a UI analytics event and write a
 * new rating state to preferences on the IO dispatcher. That write feeds back into the combined
 * flow and selects the next step. The happy path opens the store listing through an explicit
 * intent. The unhappy path sends written feedback through sendReview.
 */
package lt.bratero.fieldnavigator.core.rate_app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lt.bratero.fieldnavigator.api.FeedbackApi
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.data.preferences.generated.AppRating
import lt.bratero.fieldnavigator.ui.dialog.rate_app.BadReviewRateAppDialog
import lt.bratero.fieldnavigator.ui.dialog.rate_app.GoodReviewRateAppDialog
import lt.bratero.fieldnavigator.ui.dialog.rate_app.InitialRateAppDialog
import lt.bratero.fieldnavigator.core.rate_app.sendReview as postReview

open class AppReviewManager(
    val preferenceManager: PreferencesManager,
    val activityContext: Activity,
    val remoteConfigManager: FirebaseRemoteConfigManager,
    val initialDialog: InitialRateAppDialog,
    val goodReviewDialog: GoodReviewRateAppDialog,
    val badReviewDialog: BadReviewRateAppDialog,
    val feeedbackApi: FeedbackApi,
    val mReviewManager: ReviewManager,
    val mUIAnalytics: UIAnalytics

) {
    /**
     * Set only by attachScope. sendReview and every dialog callback launch on it, so calling
     * sendReview before attachScope throws UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope
    /**
     * Guards sendReview against a second call. onSend clears it before each call, so only calls
     * that bypass onSend are blocked once it is set.
     */
    var triedSendingReview = false
    /**
     * These three flags are only reset by attachScope here, so each attach starts with all of them
     * false.
     */
    var initialDialogShown = false
    var goodReviewDialogShown = false
    var badReviewDialogShown = false

    /**
     * Resets the per-attach flags and then replaces every dialog callback, so attaching again
     * rebinds the dialogs to the new scope instead of stacking handlers.
     */
    fun attachScope(scope: CoroutineScope) {
        this.scope = scope
        triedSendingReview = false
        initialDialogShown = false
        goodReviewDialogShown = false
        badReviewDialogShown = false



        initialDialog.onRated = { rating ->
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.STAR_CHOOSE, null)
            scope.launch(Dispatchers.IO) {
                // Three stars and up counts as good: 3 gives RATED_GOOD, 2 gives RATED_BAD.
                if (rating >= 3) {
                    preferenceManager.appRatingSetState(AppRating.RatingState.RATED_GOOD)
                } else {
                    preferenceManager.appRatingSetState(AppRating.RatingState.RATED_BAD)
                }
            }
        }
        goodReviewDialog.onNoThanksClicked = {
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.HAPPY_CANCEL_CLICK, null)
            scope.launch(Dispatchers.IO) {
            preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
        } }
        // The store is opened on the calling thread before the state write is launched. The write
        // does not wait for the store activity.
        goodReviewDialog.onPlayStoreClicked = {
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.HAPPY_RATE_US_CLICK, null)
            launchGooglePlayReview()
            scope.launch(Dispatchers.IO) {
                preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
            }
        }

        badReviewDialog.onCancel = {
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.UNHAPPY_CANCEL_CLICK, null)
            scope.launch(Dispatchers.IO) {
            preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
        } }
        // The guard flag is cleared first so that each tap on send reaches sendReview's checks.
        badReviewDialog.onSend = { comment, email ->
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.UNHAPPY_SEND_CLICK, null)
            triedSendingReview = false
            sendReview(comment, email) }

        // Both dismissal routes of each dialog, the system cancel listener and the
        // background-touch callback, log the matching cancel event and write RATING_FINISHED, so
        // closing a dialog without choosing ends the flow the same way as its explicit cancel
        // button.
        initialDialog.setOnCancelListener {
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.CLOSE_CLICK, null)
            scope.launch(Dispatchers.IO) {
            preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
        } }
        initialDialog.onCancelledByBagroundTouch = {
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.CLOSE_CLICK, null)
            scope.launch(Dispatchers.IO) {
            preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
        } }
        goodReviewDialog.setOnCancelListener {
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.HAPPY_CANCEL_CLICK, null)
            scope.launch(Dispatchers.IO) {
            preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
        } }
        goodReviewDialog.onCancelledByBagroundTouch = {
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.HAPPY_CANCEL_CLICK, null)
            scope.launch(Dispatchers.IO) {
            preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
        } }
        badReviewDialog.setOnCancelListener {
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.UNHAPPY_CANCEL_CLICK, null)
            scope.launch(Dispatchers.IO) {
            preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
        } }
        badReviewDialog.onCancelledByBagroundTouch = {
            mUIAnalytics.logUiEvent(UIAnalytics.RateApp.UNHAPPY_CANCEL_CLICK, null)
            scope.launch(Dispatchers.IO) {
            preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
        } }

        // combine emits only after both flows have emitted at least once, and then again on every
        // new value from either. Each remote-config refresh or rating-state change re-runs the
        // decision.
        this.scope.launch(Dispatchers.IO) {
            remoteConfigManager.dataRefreshChannelAsFlow().combine(
                preferenceManager.appRating.data
            ) { dataRefresh, appRating ->
                RatingPassThrough()(dataRefresh, appRating)
            }.onEach {
                // The rating state decides which dialog, if any, comes next.
                onAppRatingChanged(this@AppReviewManager.scope, it)
            }.collect()
        }
    }

    /**
     * Builds a web URL for this app's store page from the context's package name. If the Play
     * Store package is present, the intent is pinned to it. Otherwise any app that handles the web
     * link can open it.
     */
    fun createGooglePlayIntent(context: Context): Intent {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (isAppInstalled(context, "com.android.vending")) {
            intent.setPackage("com.android.vending")
        }
        return intent
    }

    fun isAppInstalled(context: Context, packageId: String): Boolean {
        return try {
            // API 33 added the ApplicationInfoFlags overload. Older releases take plain int flags,
            // and 0 requests no extra data in both cases.
            if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getApplicationInfo(
                    packageId,
                    PackageManager.ApplicationInfoFlags.of(0)
                )
            } else {
                context.packageManager.getApplicationInfo(
                    packageId,
                    0
                )
            }
            // Reaching here means the lookup found the package. A missing package surfaces only as
            // NameNotFoundException, which maps to false.
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Uses the attached activity both to build the intent and to start it, so it needs a live
     * activity.
     */
    fun launchGooglePlayReview() {
        activityContext.startActivity(createGooglePlayIntent(activityContext))
    }


    fun sendReview(message: String, email: String) {
        if (triedSendingReview) {
            return
        }
        triedSendingReview = true
        // Too short to be useful feedback: close the rating flow and clear any pending feedback
        if (message.length < 20) {
            scope.launch (Dispatchers.IO) {
                preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
                preferenceManager.appFeedbackPending("", "")
            }
            return
        }
        scope.launch(Dispatchers.IO) {
            // Only a successful send ends the flow. A failure keeps the message and email as
            // pending feedback to be sent again.
            postReview(email, message)
        }
    }

    /** Shows the first rating dialog (the stars). */
    fun handleInitialRating() = showInitialDialog()

    /** Shows the dialog that asks a happy user for a store review, with the in-app review. */
    suspend fun showGoodReviewDialog() = GoodReviewPrompt(this).show()

    /**
     * These helpers each return the result of appRatingSetState. The first three and the last two
     * write RATING_FINISHED, and the pair in between writes RATE_POSTPONED.
     */
    internal suspend fun setRatingFinishedFor2() = this.run {
        preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
    }

    internal suspend fun setRatingFinishedFor3() = this.run {
        preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
    }

    internal suspend fun setRatingFinishedFor4() = this.run {
        preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
    }

    /**
     * RATE_POSTPONED is a distinct state from RATING_FINISHED. It reaches the collector in
     * attachScope like any other state change.
     */
    internal suspend fun setRatePostponedFor6() = this.run {
        preferenceManager.appRatingSetState(AppRating.RatingState.RATE_POSTPONED)
    }

    internal suspend fun setRatePostponedFor7() = this.run {
        preferenceManager.appRatingSetState(AppRating.RatingState.RATE_POSTPONED)
    }

    suspend fun setRatingFinishedOnAttachEight() {
        preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
    }

    suspend fun setRatingFinishedOnAttachNine() {
        preferenceManager.appRatingSetState(AppRating.RatingState.RATING_FINISHED)
    }
}
