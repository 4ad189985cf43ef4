package kr.co.braterex.twice.ui.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kr.co.braterex.twice.hilt.TokenEntryPoint
import kr.co.braterex.twice.util.EncodingUtil

class ExoManager @Inject constructor(
        @ApplicationContext context: Context
) {
    companion object {
        fun rtmpToHls(url: String) = url
                .replace("rtmp://", "https://")
                .let {
                    if (it.contains("?")) it.replaceFirst("?", "/playlist.m3u8?")
                    else it + "/playlist.m3u8"
                }

        fun hlsToRtmp(url: String) = url
                .replace("https://", "rtmp://")
                .replace("/playlist.m3u8", "")
    }

    /**
     * The single player this manager owns; every prepare, seek and play-state change goes through
     * it, and it must not be used again once release has run.
     */
    val player: SimpleExoPlayer

    // The HLS fallback of the RTMP source last prepared; a newly prepared source drops it.
    private var rtmpFallback: Player.EventListener? = null

    init {
        val renderersFactory = DefaultRenderersFactory(context)
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        val loadControl = DefaultLoadControl()
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val looper = com.google.android.exoplayer2.util.Util.getLooper()
        val clock = com.google.android.exoplayer2.util.Clock.DEFAULT
        val analyticsCollector = AnalyticsCollector(clock)

        // The true argument turns on lazy preparation, so media periods are prepared only when
        // they are needed.
        player = SimpleExoPlayer.Builder(
                context, renderersFactory, trackSelector, loadControl, bandwidthMeter,
                looper, analyticsCollector, true, clock)
                .build()

        // Media usage with a speech content type tells the audio system how to treat this output.
        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_SPEECH)
                .build()
        player.setAudioAttributes(audioAttributes)
    }

    /**
     * Builds the source from the content type inferred from the URL text. Every source gets the
     * wmsAuthSign query parameter carrying the token from the Hilt entry point. A type outside the
     * four handled throws IllegalArgumentException.
     */
    private fun getMediaSource(context: Context, url: String): BaseMediaSource {
        val contentType = com.google.android.exoplayer2.util.Util.inferContentType(url)

        @Suppress("DEPRECATION") val bandMeter = DefaultBandwidthMeter.Builder(context).build()
        // The final true lets HTTP requests follow redirects that switch between http and https.
        val mediaDataSourceFactory: DefaultHttpDataSourceFactory =
                DefaultHttpDataSourceFactory(
                        com.google.android.exoplayer2.util.Util.getUserAgent(context, "TwicePlayer"),
                        DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                        DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                        true)


        // Looked up from the application's Hilt component on each call, so each prepare uses the
        // token current at that moment.
        val entryPoint: TokenEntryPoint =
                EntryPointAccessors.fromApplication(
                        context.applicationContext,
                        TokenEntryPoint::class.java
                )
        val token = entryPoint.token()

        val uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("wmsAuthSign", token.wmsToken)
                .build()


        return when (contentType) {
            C.TYPE_DASH -> {
                DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
            }
            C.TYPE_SS -> {
                SsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
            }
            C.TYPE_HLS -> {
                // Wraps the shared HTTP factory so every data source HLS opens, playlist and
                // segment alike, carries a Referer header.
                val refererDataSourceFactory = DataSource.Factory {
                    mediaDataSourceFactory.createDataSource().apply {
                        setRequestProperty("Referer", "video-host.example")
                    }
                }

                // Chunkless preparation lets the source prepare from the formats declared in the
                // master playlist without loading a segment first.
                HlsMediaSource.Factory(refererDataSourceFactory).setAllowChunklessPreparation(true)
                        .createMediaSource(uri)
            }
            C.TYPE_OTHER -> {
                // RTMP URLs are inferred as TYPE_OTHER, so the scheme chooses the RTMP data source
                // here; the live and buffer options are appended to the URI text after the token,
                // separated by spaces.
                if (url.startsWith("rtmp://")) {
                    ProgressiveMediaSource.Factory(RtmpDataSourceFactory(bandMeter))
                            .createMediaSource(Uri.parse(uri.toString() + " live=1 buffer=500"))
                } else {
                    ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                            .createMediaSource(uri)
                }
            }
            else -> {
                throw IllegalArgumentException("잘못된 URL 형식입니다.")
            }
        }
    }

    /**
     * Prepares an HLS source straight from the URL with a plain HTTP factory: no wmsAuthSign
     * parameter, no Referer header and no content type check.
     */
    private fun getHlsMediaSource(context: Context, url: String): HlsMediaSource {

        val mediaDataSourceFactory = DefaultHttpDataSourceFactory(
                com.google.android.exoplayer2.util.Util.getUserAgent(context, "TwicePlayer"),
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                true)


        return HlsMediaSource.Factory(mediaDataSourceFactory).setAllowChunklessPreparation(true)
                .createMediaSource(Uri.parse(url))
    }

    /**
     * Replaces whatever the player was playing with a source for url. The old fallback listener is
     * removed first, so an error from the new source cannot start a fallback for the previous
     * stream.
     */
    fun readyExoPlayer(context: Context, url: String, isPlayWhenReady: Boolean) {
        rtmpFallback?.let { player.removeListener(it) }
        player.playWhenReady = isPlayWhenReady
        player.prepare(getMediaSource(context, EncodingUtil.encodeUrlOnlyKorean(url)))

        // On RTMP failure, fall back to the HLS form of the same stream
        if(url.startsWith("rtmp://")) {
            player.addListener(object : Player.EventListener {
                override fun onPlayerError(error: ExoPlaybackException) {
                    super.onPlayerError(error)
                    readyExoPlayer(context, rtmpToHls(url), player.playWhenReady)
                }
            }.also { rtmpFallback = it })
        }
    }

    /**
     * Removes the RTMP fallback listener before preparing, so an error from this HLS source is not
     * handled as an RTMP failure.
     */
    fun readyHlsExoPlayer(context: Context, url: String, isPlayWhenReady: Boolean) {
        rtmpFallback?.let { player.removeListener(it) }
        player.playWhenReady = isPlayWhenReady
        player.prepare(getHlsMediaSource(context, EncodingUtil.encodeUrlOnlyKorean(url)))
    }

    /**
     * A negative seekTo, the default, resumes from the current position; 0 or more seeks to that
     * position in milliseconds first.
     */
    fun resume(seekTo: Long = -1L) {
        if (seekTo >= 0) player.seekTo(seekTo)
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    /**
     * Clears playWhenReady, then frees the player's resources; the player must not be prepared
     * again afterwards.
     */
    fun release() {
        player.playWhenReady = false
        player.release()
    }
}
