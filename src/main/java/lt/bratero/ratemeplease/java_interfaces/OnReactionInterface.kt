/*
 * Declares the callbacks that receive a user's reaction from the Facebook, Twitter or rating
 * dialogs, each with a context, the dialog's reaction value and extra data.
 */
package lt.bratero.ratemeplease.java_interfaces

import android.content.Context
import android.os.Bundle

import lt.bratero.ratemeplease.FacebookDialogFragment
import lt.bratero.ratemeplease.TwitterDialogFragment
import lt.bratero.ratemeplease.dialogs.RateMeDialogFragment

interface OnReactionInterface {
    fun onFacebookReaction(context: Context, reaction: FacebookDialogFragment.REACTION, bundle: Bundle?)
    fun onTwitterReaction(context: Context, reaction: TwitterDialogFragment.REACTION, bundle: Bundle?)
    /**
     * Unlike the two social callbacks, the rating callback always receives a non-null bundle.
     */
    fun onRatingReaction(context: Context, reaction: RateMeDialogFragment.REACTION, bundle: Bundle)
}
