package com.aldeto.feedme.java_interfaces

import android.content.Context
import android.os.Bundle
import com.aldeto.feedme.dialogs.FeedBackDialogFragment

/**
 * DISMISS reactions still carry BUNDLE_FEEDBACK, set to an empty string.
 */
interface OnReactionInterface {


    /**
     * receives the user's reaction and a bundle holding the feedback text
     */
    fun onFeedBackReaction(context: Context, reaction: FeedBackDialogFragment.REACTION, data: Bundle)
}
