/*
 * Shows a promotional dialog for one app. The caller fills the public fields before the dialog is
 * shown, and onCreateView reads them to set the texts, images and button actions. It picks the
 * button set and click action from dialogType: 0 opens a store page for packageName, 1 opens
 * packageName as a URI, and any other value shows the two-button layout whose buttons only
 * dismiss. For a video campaign, a muted YouTube video plays and loops over the big image. The
 * player is released in onDestroy, and onStart stretches the window across the screen width.
 */
package lt.aldeto.libraries.apps_promo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import lt.aldeto.libraries.apps_promo.parent_interfaces.Callbacks

class AppPromoDialog : DialogFragment() {

    /**
     * These fields are read only in onCreateView, so they must be set before the view is created.
     */
    var title: String? = null
    var description: String? = null
    lateinit var draw: Drawable
    var smallImageUrl: String? = null
    var bigImageUrl: String? = null
    var videoId: String? = null
    /**
     * 0 means a store link, 1 means a raw URI, and null or any other value shows the two-button
     * layout.
     */
    var dialogType: Int? = null
    var isVideoCampaign = false
    var callbacks: Callbacks?=null
    /**
     * For dialogType 0 this is an app id, and for dialogType 1 it is a full URI.
     */
    var packageName: String = ""
    var actionButtonText: String = ""
    var closeButtonText: String = ""

    /**
     * Wraps any URI string in an ACTION_VIEW intent; here it carries the market: and web store
     * links.
     */
    private fun getUriIntent(packageName: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(packageName))
    }

    /**
     * Assigned in onCreateView and released in onDestroy.
     */
    lateinit var player: YouTubePlayerView

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // Runs every time the view is created, before the layout is inflated.
        callbacks?.onShow()
        val rootView = inflater.inflate(R.layout.app_promo_dialog, container, false)
        // The title feature is removed here, before the returned view becomes the dialog's
        // content.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(false)

        val bigIv = rootView.findViewById(R.id.appImageView) as ImageView
        val smallIv = rootView.findViewById(R.id.launcher) as ImageView
        val titleTv = rootView.findViewById(R.id.appTitleTextView) as TextView
        val descTv = rootView.findViewById(R.id.appDescriptionTextView) as TextView

        val installBtn = rootView.findViewById(R.id.installButton) as Button
        val tryLaterBtn = rootView.findViewById(R.id.tryLaterButton) as Button
        val twoButtonsLayout = rootView.findViewById(R.id.oneButtonLayout) as LinearLayout
        val oneButtonsLayout = rootView.findViewById(R.id.twoButtonLayout) as LinearLayout
        val closeBtn = rootView.findViewById(R.id.closeBtn) as Button

        installBtn.text = actionButtonText
        tryLaterBtn.text = closeButtonText
        closeBtn.text = closeButtonText

        player = rootView.findViewById(R.id.youtube_player_view)

        // Raises both images to the top of their parents' drawing order.
        bigIv.bringToFront()
        smallIv.bringToFront()



        // draw is lateinit; if it was not assigned (e.g. after recreation), no image is loaded.
        Glide
                .with(requireActivity())
                .load(if (::draw.isInitialized) draw else null)
                .into(bigIv)
        Glide
                .with(requireActivity())
                .load(smallImageUrl)
                .into(smallIv)


        when (dialogType) {
            0 -> {
                oneButtonsLayout.visibility = View.VISIBLE
                twoButtonsLayout.visibility = View.GONE
                installBtn.setOnClickListener {
                    if(packageName.startsWith("http://") || packageName.startsWith("https://")) {
                        dialog?.dismiss()
                        return@setOnClickListener
                    }
                    try {
                        requireContext().startActivity(getUriIntent("market://details?id=$packageName"))
                    } catch (anfe: ActivityNotFoundException) {
                        requireContext().startActivity(
                            getUriIntent("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    }
                    // Reached only when one of the two starts did not throw.
                    callbacks?.onAppOpened(packageName)
                    dialog?.dismiss()
                }
            }
            1 -> {
                oneButtonsLayout.visibility = View.VISIBLE
                twoButtonsLayout.visibility = View.GONE
                installBtn.setOnClickListener { view: View? ->
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(packageName))
                    try {
                        startActivity(i)
                    } catch (exception: Exception) {
                        dialog?.dismiss()
                    }
                    // Runs after the catch as well, so the dialog always closes after the click.
                    dialog?.dismiss()
                }
            }
            else -> {
                twoButtonsLayout.visibility = View.VISIBLE
                oneButtonsLayout.visibility = View.GONE
            }
        }

        titleTv.text = title
        descTv.text = description
        closeBtn.setOnClickListener {
            dialog.let { it?.dismiss() }
        }
        tryLaterBtn.setOnClickListener {
            dialog.let { it?.dismiss() }
        }

        if(isVideoCampaign) {
            // Automatic initialization is turned off so that initialize can be called by hand with
            // this listener.
            player.enableAutomaticInitialization = false
            player.initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.mute()
                    // videoId must be non-null for video campaigns; playback starts muted at 0
                    // seconds.
                    youTubePlayer.loadVideo(videoId!!, 0f)
                }

                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    super.onStateChange(youTubePlayer, state)
                    when (state) {
                        // The big image is hidden once playback starts and is not shown again.
                        PlayerConstants.PlayerState.PLAYING -> bigIv.visibility = View.GONE
                        // Restarting on ENDED makes the video loop.
                        PlayerConstants.PlayerState.ENDED -> youTubePlayer.play()
                        else -> {
                        }
                    }
                    when (state) {
                        PlayerConstants.PlayerState.ENDED -> youTubePlayer.play()
                        else -> {
                        }
                    }
                }

            },true)
        } else {
            // Without a video, only the big image stays in that area.
            player.visibility = View.GONE
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, giving the window full screen width and a height that wraps its
        // content.
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
