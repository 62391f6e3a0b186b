/*
 * Checks FeedMe's open-count trigger on a Robolectric activity. Each init counts as an open, and
 * showIfTriggered then answers whether the feedback dialog is due; when it is due, it adds the
 * dialog to the activity's fragments. The singleton keeps its state across calls, so their order
 * decides each answer.
 */
package com.aldeto.feedme

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.aldeto.feedme.dialogs.FeedBackDialogFragment
import com.aldeto.feedme.java_interfaces.OnReactionInterface
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedMeTriggerTest {
    /**
     * Reactions are dropped, because this test never gives one.
     */
    private val ignore = object : OnReactionInterface {
        override fun onFeedBackReaction(context: Context, reaction: FeedBackDialogFragment.REACTION, data: Bundle) {}
    }

    @Test
    fun feedbackIsAskedOnceTheOpenCountPassesItsThreshold() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The 1000-hour time trigger cannot fire during the test, so only the open count of 1
        // decides.
        val conf = FeedMe.ConfBuilder().setTriggerOpenCount(1).setTriggerTimeInHours(1000f).build()

        FeedMe.getInstance().init(activity, conf, ignore)
        // After a single open, the count of 1 is not yet passed.
        assertFalse(FeedMe.getInstance().showIfTriggered(activity))

        FeedMe.getInstance().init(activity, conf, ignore)
        assertTrue(FeedMe.getInstance().showIfTriggered(activity))
        // Runs the queued main-thread work so the dialog's fragment transaction is committed
        // before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("FeedBackDialog"))

        // The shown dialog cleared the counts and is marked active.
        FeedMe.getInstance().init(activity, conf, ignore)
        // If the counts alone decided, these two opens would pass the count of 1 again.
        FeedMe.getInstance().init(activity, conf, ignore)
        assertFalse(FeedMe.getInstance().showIfTriggered(activity))
    }
}
