// Stand-in for ExoPlayer's PlayerView (ExoPlayer is not served): holds the player and shows the app's
// controller layout (exo_player_control_view) over it; a tap shows or hides the controller, and the
// controller's exo_play_pause button pauses and resumes.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.all.social.video.downloader.R;
import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private final View controller;
    private Player player;
    private boolean useController = true;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this, false);
        addView(controller);
        View playPause = controller.findViewById(R.id.exo_play_pause);
        if (playPause != null) playPause.setOnClickListener(v -> {
            if (player != null) player.setPlayWhenReady(!player.getPlayWhenReady());
        });
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        // Only the reference is kept; ExoPlayer's PlayerView also attaches the player to its video
        // surface and controller.
        this.player = player;
    }

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) hideController();
    }

    /**
     * The controller stays until tapped again; ExoPlayer's PlayerView hides it after a timeout,
     * 5000 ms by default.
     */
    public void showController() {
        if (useController) controller.setVisibility(View.VISIBLE);
    }

    public void hideController() {
        controller.setVisibility(View.GONE);
    }

    public boolean isControllerVisible() {
        return controller.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || event.getAction() != MotionEvent.ACTION_UP) return useController;
        if (isControllerVisible()) hideController(); else showController();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
