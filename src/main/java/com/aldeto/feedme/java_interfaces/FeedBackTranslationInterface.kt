/*
 * Declares two string getters, for send and close labels, each taking a nullable Context.
 */
package com.aldeto.feedme.java_interfaces

import android.content.Context

interface FeedBackTranslationInterface {

    fun getSend(context: Context?): String

    fun getClose(context: Context?): String

}
