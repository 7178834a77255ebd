/*
 * Streams one audio file from a remote folder inside a dismissible dialog with play/pause,
 * 10-second skip buttons, a seek bar, elapsed and total time labels, a scrolling title and a
 * waveform view. The constructor builds the URL, inflates the views, starts asynchronous
 * preparation and starts a half-second main-thread loop that moves the seek bar while playing.
 * Controls stay inert until the prepared callback sets isPrepared and enables the play button.
 * Dismissing the dialog, or a playback error, stops and releases the player, cancels the loop and
 * clears isPrepared.
 */
package com.brarivio.perfectmantra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

public class AudioPlayerDialog {
    private Context context;
    private MediaPlayer mediaPlayer;
    private String audioUrl;
    private AlertDialog dialog;

    private TextView titleText;
    private ImageButton btnPlayPause;
    private SeekBar seekBar;
    private TextView tvCurrentTime, tvTotalTime;
    private WaveformView waveformView;
    /**
     * Set only by the prepared callback and cleared by cleanup; every control checks it before
     * touching the player.
     */
    private boolean isPrepared = false;
    /**
     * Bound to the main looper so the progress loop can update views directly.
     */
    private Handler handler;
    private String mode;
    String name;
    /**
     * mode must be non-null; the text "a" selects the AA_TodayPost folder and any other value
     * selects D_TodayPost, with name appended as the file name.
     */
    public AudioPlayerDialog(Activity act, String url,String name,String mode) {
        this.context = act;
        this.handler = new Handler(Looper.getMainLooper());
        this.mode=mode;
        if (mode.equals("a")){
            this.audioUrl =   "http://" + url + "/mantra/AA_TodayPost/" + name;
        }else {
            this.audioUrl =   "http://" + url + "/mantra/D_TodayPost/" + name;
        }
        this.name=name;
        Log.d("xfgcgchjcvhchv",url);
        // Runs last because the dialog setup reads name and audioUrl set above.
        initializeDialog();
    }

    private void initializeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_box_audio, null);

        // Views must be bound before the player is set up, because its listeners and error path
        // write to them.
        initializeViews(dialogView);
        setupMediaPlayer();
        setupUIControls();

        dialog = builder.create();
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true); // Allow dismissing the dialog by tapping outside
        // Dismissal by a tap outside, by back, or through dismiss() all pass through here,
        // releasing the player and stopping the progress loop.
        dialog.setOnDismissListener(dialogInterface -> {
            cleanup(); // Ensure the media player is properly cleaned up when dismissed
        });

    }

    private void initializeViews(View dialogView) {
        titleText = dialogView.findViewById(R.id.tt);
        waveformView = dialogView.findViewById(R.id.waveformView);
        btnPlayPause = dialogView.findViewById(R.id.btnPlayPause);
        seekBar = dialogView.findViewById(R.id.seekBarProgress);
        tvCurrentTime = dialogView.findViewById(R.id.tvCurrentTime);
        tvTotalTime = dialogView.findViewById(R.id.tvTotalTime);

        ImageButton btnPrevious = dialogView.findViewById(R.id.btnPrevious);
        ImageButton btnNext = dialogView.findViewById(R.id.btnNext);
        // seekRelative clamps the result to the length of the track.
        btnPrevious.setOnClickListener(v -> seekRelative(-10000)); // Backward 10 seconds
        btnNext.setOnClickListener(v -> seekRelative(10000));     // Forward 10 seconds

        btnPlayPause.setEnabled(false); // Disable button until media is prepared
        setupTitleAnimation();
    }

    private void setupMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
        );

        try {
            // setDataSource can throw IOException; the handler below then leaves the play button
            // disabled and isPrepared false, so every control stays inert.
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setOnPreparedListener(mp -> {
                isPrepared = true;
                btnPlayPause.setEnabled(true);
                // The seek bar range is in milliseconds, matching getCurrentPosition and seekTo.
                seekBar.setMax(mediaPlayer.getDuration());
                tvTotalTime.setText(formatTime(mediaPlayer.getDuration()));

                // The waveform is filled once the track is prepared, from a static WaveformView
                // generator that takes no input from this player.
                float []js=WaveformView.generateWaveformData();
                waveformView.setWaveformData(js);
            });

            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Toast.makeText(context, "Error playing audio", Toast.LENGTH_SHORT).show();
                cleanup();
                // Returning true marks the error as handled, so the completion listener is not
                // called after it; cleanup has already released the player.
                return true;
            });

            // Resets the controls to the start once playback finishes.
            mediaPlayer.setOnCompletionListener(mp -> {
                btnPlayPause.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
                seekBar.setProgress(0);
                tvCurrentTime.setText("00:00");
            });

            // Preparation runs without blocking this thread; the listeners above are set first so
            // the prepared callback is not missed.
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Error loading audio", Toast.LENGTH_SHORT).show();
            btnPlayPause.setEnabled(false);
        }
    }

    private void setupUIControls() {
        btnPlayPause.setOnClickListener(v -> togglePlayback());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the progress loop's own setProgress calls, so only drags
                // seek.
                if (fromUser && isPrepared) {
                    mediaPlayer.seekTo(progress);
                    tvCurrentTime.setText(formatTime(progress));
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // Starts a loop that runs until cleanup removes its callbacks.
        startProgressUpdate();
    }

    private void setupTitleAnimation() {
        String apiText = name;

        titleText.setText(apiText);

        // Starts one parent width to the right and ends one parent width to the left, so the title
        // crosses fully in and out on each 10-second pass.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT,  1.0f, // startX (start from right)
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, // endX (move to left)
                TranslateAnimation.RELATIVE_TO_PARENT,  0.0f,  // startY
                TranslateAnimation.RELATIVE_TO_PARENT,  0.0f   // endY
        );
        animation.setDuration(10000); // Adjust speed
        animation.setRepeatCount(TranslateAnimation.INFINITE); // Continuous scrolling
        animation.setInterpolator(new LinearInterpolator());
        titleText.startAnimation(animation);

    }

    private String extractFileName() {
        String[] parts = audioUrl.split("/");
        String fileName = parts[parts.length - 1];
        String[] fileparts = fileName.split("_");
        String fileName1= fileparts[fileparts.length - 2];
        fileName1 = fileName1.replaceAll(".mp3","");
        return fileName1;
    }

    private void togglePlayback() {
        // The icon shows the action the next tap will take: play while paused, pause while
        // playing.
        if (!isPrepared) return;

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            btnPlayPause.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
        } else {
            mediaPlayer.start();
            btnPlayPause.setImageResource(R.drawable.ic_baseline_pause_circle_24);
        }
    }
    private void seekRelative(int milliseconds) {
        if (!isPrepared) return;

        // Example: at 4000 ms, skipping back 10000 gives -6000, which clamps to 0; at 55000 ms of
        // a 60000 ms track, skipping forward gives 65000, which clamps to 60000.
        int newPosition = mediaPlayer.getCurrentPosition() + milliseconds;
        newPosition = Math.max(0, newPosition);
        newPosition = Math.min(mediaPlayer.getDuration(), newPosition);

        mediaPlayer.seekTo(newPosition);
    }

    private void startProgressUpdate() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check covers a released player; while paused the loop keeps
                // rescheduling without updating anything.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress(currentPosition);
                    tvCurrentTime.setText(formatTime(currentPosition));
                }
                // Reposts itself every 500 ms; only removeCallbacksAndMessages in cleanup stops
                // it.
                handler.postDelayed(this, 500);
            }
        });
    }

    private String formatTime(int milliseconds) {
        // Example: 125000 ms gives 125 % 60 = 5 seconds and 2 minutes, formatted as 02:05.
        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / (1000 * 60)) % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    private void cleanup() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A null token removes every pending callback, which ends the progress loop.
        handler.removeCallbacksAndMessages(null);
        // Makes any later control tap a no-op on the released player.
        isPrepared = false;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Fires the dismiss listener, which runs cleanup.
        dialog.dismiss();
    }
}
