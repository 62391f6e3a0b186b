/*
 * Supplies the close and send labels from string resources as the default text source for
 * Conf.stringInterface.
 */
package com.aldeto.feedme

import android.content.Context

import com.aldeto.feedme.java_interfaces.FeedBackTranslationInterface

object DefaultTranslation : FeedBackTranslationInterface {
    override fun getClose(context: Context?): String {
        // Throws if context is null.
        return context!!.resources.getString(R.string.feedme_close)
    }

    override fun getSend(context: Context?): String {
        return context!!.resources.getString(R.string.feedme_send)
    }
}
