/*
 * Base LinearLayout for content views, holding Conf's string source read at construction.
 */
package com.aldeto.feedme.abs

import android.app.Activity
import android.widget.LinearLayout

import com.aldeto.feedme.Conf

abstract class AbsContentView(activity: Activity) : LinearLayout(activity) {
    val strings = Conf.ins.stringInterface
}
