// Stand-in for ExoPlayer 2.11 (not served): player control view: inflates the layout named by its controller_layout_id
// attribute as child 0, holds its player, shows and hides; its exo_play and exo_pause buttons set the player's
// playWhenReady, and the one that applies is shown as the player's state changes.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.Player;

public class PlayerControlView extends FrameLayout {
    private final View playButton;
    private final View pauseButton;
    private final Player.EventListener listener = new Player.EventListener() {
        @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayPauseButton();
        }
    };
    private Player player;

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("controller_layout_id", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
        int layout = a.getResourceId(0, 0);
        a.recycle();
        // Without the attribute nothing is inflated, so no buttons exist; the library inflates its
        // own default control layout instead.
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this);
        playButton = findViewById(context.getResources().getIdentifier("exo_play", "id", context.getPackageName()));
        pauseButton = findViewById(context.getResources().getIdentifier("exo_pause", "id", context.getPackageName()));
        if (playButton != null) playButton.setOnClickListener(v -> { if (player != null) player.setPlayWhenReady(true); });
        if (pauseButton != null) pauseButton.setOnClickListener(v -> { if (player != null) player.setPlayWhenReady(false); });
        updatePlayPauseButton();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(listener);
        this.player = player;
        if (player != null) player.addListener(listener);
        updatePlayPauseButton();
    }

    public void show() {
        // Stays shown until hide is called, while the library's view also hides itself once its
        // show timeout passes.
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    private void updatePlayPauseButton() {
        boolean playing = player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED;
        if (playButton != null) playButton.setVisibility(playing ? GONE : VISIBLE);
        if (pauseButton != null) pauseButton.setVisibility(playing ? VISIBLE : GONE);
    }
}
