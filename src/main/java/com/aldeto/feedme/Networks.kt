/*
 * Groups network types; the feedback network pairs a FeedBackDialogFragment with the key
 * "feedback".
 */
package com.aldeto.feedme

import com.aldeto.feedme.abs.AbsSocialNetwork
import com.aldeto.feedme.dialogs.FeedBackDialogFragment

object Networks {
	class FeedBackNetwork : AbsSocialNetwork(FeedBackDialogFragment())  {
		override val key: String  = "feedback"
	}
}
