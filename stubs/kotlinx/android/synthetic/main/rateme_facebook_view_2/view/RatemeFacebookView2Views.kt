// Stand-in for Kotlin Android Extensions' synthetic view accessors (the plugin is gone from
// Kotlin 2): the used views of layout rateme_facebook_view_2
// (lt.bratero.ratemeplease), each looked up by id.
package kotlinx.android.synthetic.main.rateme_facebook_view_2.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lt.bratero.ratemeplease.R

val View.shareButton: LinearLayout get() = findViewById<LinearLayout>(R.id.shareButton)!!
val View.followButton: LinearLayout get() = findViewById<LinearLayout>(R.id.followButton)!!
val View.subtitle: TextView get() = findViewById<TextView>(R.id.subtitle)!!
val View.shareTx: TextView get() = findViewById<TextView>(R.id.shareTx)!!
val View.sendTx: TextView get() = findViewById<TextView>(R.id.sendTx)!!
val View.skipButton: Button get() = findViewById<Button>(R.id.skipButton)!!
