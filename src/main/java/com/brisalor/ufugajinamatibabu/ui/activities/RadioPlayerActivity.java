/*
 * Plays an audio stream with one toggle button and two volume buttons, and a null player means
 * stopped. The play button calls play when the player is null and stop otherwise. play creates a
 * MediaPlayer from the remote-config stream address and prepares it asynchronously, and onPrepared
 * starts playback. stop releases the player and restores the button label, and onDestroy stops any
 * player still present.
 */
package com.brisalor.ufugajinamatibabu.ui.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.ads.AudioHelper;
import com.brisalor.ufugajinamatibabu.R;

/**
 * Plays the online radio stream (remote-config "online_radio_url") with play / stop and volume
 * buttons.
 */
public class RadioPlayerActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnPreparedListener {

    public MediaPlayer player;
    public Button playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_player);
        q().p(findViewById(R.id.toolbar));
        r().m(true);
        r().t(getString(R.string.nav_drawer_radio));
        playButton = findViewById(R.id.radio_play);
        playButton.setOnClickListener(this);
        findViewById(R.id.volume_up).setOnClickListener(this);
        findViewById(R.id.volume_down).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_play:
                if (player == null) {
                    play();
                } else {
                    stop();
                }
                break;
            case R.id.volume_up:
                AudioHelper.adjustVolume(this, true, true);
                break;
            case R.id.volume_down:
                AudioHelper.adjustVolume(this, false, true);
                break;
        }
    }

    public void play() {
        // The field is set first, so stop in the catch has a player to release and a second click
        // while preparing stops it.
        player = new MediaPlayer();
        playButton.setText(R.string.radio_stop);
        try {
            player.setDataSource(c.e.d.j.a_2.d().f("online_radio_url"));
            player.setOnPreparedListener(this);
            // Returns at once; playback begins in onPrepared, so the button already reads stop
            // during buffering.
            player.prepareAsync();
        } catch (Exception e) {
            // An unusable address leaves the player stopped.
            e.printStackTrace();
            stop();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    public void stop() {
        // Clearing the field after release lets the next click start a fresh player.
        player.release();
        player = null;
        playButton.setText(R.string.radio_play);
    }

    @Override
    public void onDestroy() {
        // stop dereferences player, so it is only called when one exists.
        if (player != null) {
            stop();
        }
        super.onDestroy();
    }
}
