/*
 * Shows a Facebook follow-and-share screen inside the shared dialog shell and reports each user
 * choice as a REACTION to the optional parent callback. The view and its FacebookProcessor are
 * built in onViewCreated. The follow button sends a message, the share button opens a share
 * dialog, and skip reports the choice and then dismisses. Activity results are forwarded to the
 * processor, and a back press or an outside touch reports DISMISS through onCancel.
 */
package lt.bratero.ratemeplease

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lt.bratero.ratemeplease.abs.AbsDialogFragment
import lt.bratero.ratemeplease.social.FacebookProcessor
import lt.bratero.ratemeplease.views.FacebookView

@SuppressLint("ValidFragment")
class FacebookDialogFragment constructor(
    val pageId: String="",
    val messageText: String="",
    val shareDescription: String="",
    val pageName: String=""
) : AbsDialogFragment() {


    /**
     * Created in onViewCreated, so an onActivityResult that arrives before the view exists would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var facebookProcessor: FacebookProcessor
    enum class REACTION{
        DISMISS,
        SKIP_BUTTON,
        LIKE_BUTTON,
        SHARE_BUTTON,
        MESSAGE_BUTTON,
    }
    init {
        setDismissible(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        facebookProcessor.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        facebookProcessor = FacebookProcessor(activity!!)
        val facebookView = FacebookView(requireContext())
        facebookView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val title = facebookView.findViewById<TextView>(R.id.pageTitle)
        title.text = pageName

        // This button sends messageText through the processor and is reported as MESSAGE_BUTTON.
        facebookView.findViewById<LinearLayout>(R.id.followButton)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    facebookProcessor.sendMessage(messageText)
                    // The safe call skips reporting when no parent interface is set, while
                    // activity!! throws if the fragment is detached at the time of the click.
                    RateMePlsKotlin.S.parentInterface?.onFacebookReaction(
                        activity!!,
                        REACTION.MESSAGE_BUTTON,
                        null
                    )
                }
            })

        facebookView.findViewById<LinearLayout>(R.id.shareButton)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The third argument is passed as null, so only pageId, pageName and
                    // shareDescription are supplied.
                    facebookProcessor.showShareDialog(pageId, pageName, null, shareDescription)
                    RateMePlsKotlin.S.parentInterface?.onFacebookReaction(
                        activity!!,
                        REACTION.SHARE_BUTTON,
                        null
                    )
                }
            })

        facebookView.findViewById<Button>(R.id.skipButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Reports before calling dismiss(). A programmatic dismiss does not trigger
                // onCancel, so skipping never also reports DISMISS.
                RateMePlsKotlin.S.parentInterface?.onFacebookReaction(activity!!, REACTION.SKIP_BUTTON, null)
                dismiss()
            }
        })
        setCurrentContent(facebookView)
    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        RateMePlsKotlin.S.parentInterface?.onFacebookReaction(
            activity!!,
            REACTION.DISMISS,
            null
        )
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
