// Stand-in for Kotlin Android Extensions' synthetic view accessors (the plugin is gone from
// Kotlin 2): the used views of layout rateme_dialog_response_negative
// (lt.bratero.ratemeplease), each looked up by id.
package kotlinx.android.synthetic.main.rateme_dialog_response_negative.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import lt.bratero.ratemeplease.R

val View.pageTitle: TextView get() = findViewById<TextView>(R.id.pageTitle)!!
val View.editText: EditText get() = findViewById<EditText>(R.id.editText)!!
val View.skipButton: Button get() = findViewById<Button>(R.id.skipButton)!!
val View.followButton: Button get() = findViewById<Button>(R.id.followButton)!!
val View.emailInputText: EditText get() = findViewById<EditText>(R.id.emailInputText)!!
val View.headerLayout: View get() = findViewById<View>(R.id.headerLayout)!!
