/*
 * Plays the video named by the "video_url" extra in a full-screen view locked to landscape, with
 * standard playback controls. onCreate locks the orientation, hides the status bar using the API
 * available on the running SDK level, and picks a thumbnail from the required "type" extra. It
 * then starts playback and hides the loading layout once the player reports it is prepared. No
 * toolbar is given to the base activity.
 */
package ir.dalrotor.activities.videoview

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.MediaController
import androidx.appcompat.widget.Toolbar
import ir.dalrotor.result.BaseActivity as BaseBindingActivity
import ir.dalrotor.binding.ActivityVideoViewBinding
import ir.dalrotor.utils.hide
import market.nobitex.testnet.R

class VideoViewActivity : BaseBindingActivity<ActivityVideoViewBinding>() {

    private var type = ""

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun createBinding(): ActivityVideoViewBinding {
        return ActivityVideoViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            // Android 11 (R) and newer hide the status bar through the window insets controller.
            // Older releases use the deprecated fullscreen window flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                @Suppress("DEPRECATION")
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }

        val videoUrl: String? = intent.getStringExtra("video_url")
        // "type" is required, and a missing extra throws here. Values other than "short_sell" and
        // "liquidity_pool" keep the thumbnail from the layout.
        type = intent.getStringExtra("type")!!
        if (type == "short_sell") {
            binding.ivThumb.setImageResource(R.drawable.short_pic)
        } else if (type == "liquidity_pool") {
            binding.ivThumb.setImageResource(R.drawable.liquidity_pool_thumb)
        }

        val mediaController = MediaController(this)
        // Anchoring to the player places the controls over the video.
        mediaController.setAnchorView(binding.videoPlayer)
        binding.videoPlayer.setMediaController(mediaController)

        binding.videoPlayer.setVideoPath(videoUrl)
        binding.videoPlayer.start()
        // The loading layout stays visible until the player is prepared, even though start() was
        // already called.
        binding.videoPlayer.setOnPreparedListener {
            binding.loadingLayout.hide()
        }
    }

    companion object
}
