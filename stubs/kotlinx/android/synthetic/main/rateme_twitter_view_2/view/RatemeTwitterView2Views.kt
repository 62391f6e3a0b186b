// Stand-in for Kotlin Android Extensions' synthetic view accessors (the plugin is gone from
// Kotlin 2): the used views of layout rateme_twitter_view_2
// (lt.bratero.ratemeplease), each looked up by id.
package kotlinx.android.synthetic.main.rateme_twitter_view_2.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lt.bratero.ratemeplease.R

val View.tweetButton: LinearLayout get() = findViewById<LinearLayout>(R.id.tweetButton)!!
val View.followButton: LinearLayout get() = findViewById<LinearLayout>(R.id.followButton)!!
val View.subtitle: TextView get() = findViewById<TextView>(R.id.subtitle)!!
val View.followTx: TextView get() = findViewById<TextView>(R.id.followTx)!!
val View.tweetTx: TextView get() = findViewById<TextView>(R.id.tweetTx)!!
val View.skipButton: Button get() = findViewById<Button>(R.id.skipButton)!!
