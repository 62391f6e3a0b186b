/*
 * Connects a custom overlay to a YouTube player. The video starts muted, playback is restarted
 * whenever it ends, each move into the PLAYING state is reported through onStart, and a sound
 * button switches between mute and full volume. The only state kept is the sound flag, which says
 * whether audio is on. It starts false to match the setVolume(0) call made during construction.
 */
package lt.aldeto.libraries.apps_promo.views

import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import lt.aldeto.libraries.apps_promo.R

class CustomPlayerUI(customPlayerUI: View,val yTPlayer: YouTubePlayer) {

    private var sound = false

    /**
     * This is null until the caller sets it. It fires on every switch to PLAYING, including after
     * each automatic replay.
     */
    var onStart: (() -> Unit)? = null

    init {
        initViews(customPlayerUI)
    }

    private fun initViews(playerUI: View) {

        val  volume  : ImageButton= playerUI.findViewById(R.id.soundButton)

        yTPlayer.setVolume(0)


        yTPlayer.addListener(object : YouTubePlayerListener {
            override fun onApiChange(youTubePlayer: YouTubePlayer) {}
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}
            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {}
            override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {}
            override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {}
            override fun onReady(youTubePlayer: YouTubePlayer) {}
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                // A video that has ended is started again, so it loops.
                when (state) {
                    PlayerConstants.PlayerState.ENDED -> yTPlayer.play()
                    PlayerConstants.PlayerState.PLAYING -> onStart?.invoke()
                    else -> {}
                }

                // Replay the video when it ends
                if (PlayerConstants.PlayerState.ENDED == state) yTPlayer.play()
            }
            override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}
            override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
            override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}
        })

        // If sound is on, this sets volume 0 and shows the muted icon. Otherwise it sets volume
        // 100 and shows the sound icon. The flag is flipped after either branch, so the next tap
        // does the opposite.
        volume.setOnClickListener {
            if (sound) {
                volume.setImageDrawable(ContextCompat.getDrawable(playerUI.context, R.drawable.ic_volume_off_white_24dp))
                yTPlayer.setVolume(0)
            } else {
                yTPlayer.setVolume(100)
                volume.setImageDrawable(ContextCompat.getDrawable(playerUI.context, R.drawable.ic_volume_up_white_24dp))
            }
            sound = !sound
        }

    }
}
