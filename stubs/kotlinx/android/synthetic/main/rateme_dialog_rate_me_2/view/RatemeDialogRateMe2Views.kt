// Stand-in for Kotlin Android Extensions' synthetic view accessors (the plugin is gone from
// Kotlin 2): the used views of layout rateme_dialog_rate_me_2
// (lt.bratero.ratemeplease), each looked up by id.
package kotlinx.android.synthetic.main.rateme_dialog_rate_me_2.view

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import lt.bratero.ratemeplease.R

val View.title: TextView get() = findViewById<TextView>(R.id.title)!!
val View.headerLayout: View get() = findViewById<View>(R.id.headerLayout)!!
val View.ratingBar: RatingBar get() = findViewById<RatingBar>(R.id.ratingBar)!!
