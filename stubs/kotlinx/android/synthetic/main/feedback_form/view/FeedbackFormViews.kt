// Stand-in for Kotlin Android Extensions' synthetic view accessors (the plugin is gone from
// Kotlin 2): the used views of layout feedback_form
// (com.aldeto.feedme), each looked up by id.
package kotlinx.android.synthetic.main.feedback_form.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.aldeto.feedme.R

val View.titleText: TextView get() = findViewById<TextView>(R.id.titleText)!!
val View.question: TextView get() = findViewById<TextView>(R.id.question)!!
val View.skipButton: Button get() = findViewById<Button>(R.id.skipButton)!!
val View.followButton: Button get() = findViewById<Button>(R.id.followButton)!!
val View.editText: EditText get() = findViewById<EditText>(R.id.editText)!!
val View.feedbackTextView: TextView get() = findViewById<TextView>(R.id.feedbackTextView)!!
