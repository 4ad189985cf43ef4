// Stand-in for ExoPlayer 2.11 (not served): player control view: inflates the layout named by its controller_layout_id
// attribute as child 0, holds its player, shows and hides.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.Player;

public class PlayerControlView extends FrameLayout {
    private Player player;

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("controller_layout_id", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
        int layout = a.getResourceId(0, 0);
        a.recycle();
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
}
