/*
 * Drives a video player's on-screen transport controls by binding a seek bar, elapsed and duration
 * labels and play/pause, rewind, forward and return buttons to a libVLC MediaPlayer taken from the
 * host activity. The constructor looks up the views, registers this object as the player's event
 * listener and attaches the click, focus and seek-bar listeners. After startUpdates, a runnable on
 * a Handler refreshes the progress views about once a second until stopUpdates removes it. The
 * seeking flag is shared by the seek bar's touch and focus callbacks and the refresh, so a seek
 * driven by the user is not overwritten by the periodic update.
 */
package app.player2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.common.collect.Interners$2;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.timeshift.TimeShiftController$NullPointerException;

import app.player.PlayerActivity2;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.videolan.libvlc.MediaPlayer;

import strings.StringDecoder;

import logging.Logger;

public class PlaybackControls implements MediaPlayer.EventListener {
    private final SeekBar seekBar;
    private final TextView elapsedText, durationText;
    private final ImageButton playPauseButton, forwardButton, rewindButton, returnButton;
    /**
     * Amount in milliseconds added to or subtracted from the player's current time by the forward
     * and rewind buttons, since it goes straight into setTime.
     */
    private final long skipStep;
    private final PlayerActivity2 host;
    /**
     * Not final because reloadPlayer can swap in the host activity's current player.
     */
    private MediaPlayer player;
    /**
     * While seeking is true, seek bar progress changes are sent to the player and updateProgress
     * leaves the bar's position alone.
     */
    private boolean ready = false, seeking = false;
    /**
     * Both values are in milliseconds and cached from the last refresh; the error path of
     * updateProgress resets both to zero.
     */
    private long lastTime = 0, length = 0;
    /**
     * Lowered by two each time a control gains focus and set back to zero when a seek moves the
     * player.
     */
    private int focusCount = 0;
    private Timer hideTimer, seekTimer;
    /**
     * Package-visible so the refresh loop can be stopped or replaced; startUpdates creates a
     * main-looper Handler only if this is null.
     */
    Handler handler;

    public PlaybackControls(PlayerActivity2 activity, MediaPlayer mediaPlayer, long skipStep) {
        seekBar = activity.findViewById(R.id.seek_bar);
        elapsedText = activity.findViewById(R.id.playback_time_elapsed);
        durationText = activity.findViewById(R.id.playback_duration);
        playPauseButton = activity.findViewById(R.id.play);
        forwardButton = activity.findViewById(R.id.forward);
        rewindButton = activity.findViewById(R.id.rewind);
        returnButton = activity.findViewById(R.id.back);

        host = activity;
        player = mediaPlayer;
        // Controls can be built without a player; then no event listener is registered and the
        // player calls below throw inside their own try blocks.
        if (player != null) {
            player.setEventListener(this);
        }
        this.skipStep = skipStep;

        setupListeners();

        // new Handler() binds to the looper of the calling thread, so the constructor must run on
        // a thread that has one, normally the UI thread.
        handler = new Handler();
        hideTimer = new Timer();
        seekTimer = new Timer();
    }

    // Takes the activity's current player again, e.g. after it was replaced
    private void reloadPlayer() {
        try {
            player = host.vlcPlayer;
        } catch (TimeShiftController$NullPointerException ignored) {}
    }

    private void setupListeners() {
        try {
            if (Integer.parseInt("0") == 0) {
            playPauseButton.setOnClickListener(this::onPlayPauseClick);}
            playPauseButton.setOnFocusChangeListener(this::onPlayFocusChange);
            rewindButton.setOnClickListener(this::onRewindClick);
            rewindButton.setOnFocusChangeListener(this::onRewindFocusChange);
            forwardButton.setOnClickListener(this::onForwardClick);
            forwardButton.setOnFocusChangeListener(this::onForwardFocusChange);
if(Integer.parseInt("0") == 0) {
    returnButton.setOnClickListener(this::onReturnClick);}
            seekBar.setOnFocusChangeListener(this::onSeekFocusChange);

            // Progress is read as a percentage of the media length, e.g. progress 25 with a length
            // of 600000 ms seeks to 150000 ms.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Checking seeking keeps the setProgress calls made by updateProgress from
                    // being fed back into the player as seeks.
                    if (seeking) {
                        try {
                            if (Integer.parseInt("0") == 0) {
                                focusCount = 0;
                            }
                            float p = progress / 100.0f;
                            player.setTime((long) (player.getLength() * p));
                        } catch (Exception e) {   }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
try {

    seeking = true;}catch (TimeShiftController$NullPointerException e){}
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
try {

    seeking = false;} catch (TimeShiftController$NullPointerException e){}
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void updateProgress() {
        try {
            // Views are only touched while the overlay is visible, so lastTime and length stay
            // stale while it is hidden.
            if (host.findViewById(R.id.player_overlay).getVisibility() == View.VISIBLE) {
                if (Integer.parseInt("0") == 0) {
                lastTime = player.getTime();}

                length = player.getLength();

                // The length check avoids division by zero before the media length is known; e.g.
                // lastTime 90000 and length 360000 give progress 25.
                if (!seeking && length != 0) {
                    // The animated setProgress overload exists only from API 24, so older devices
                    // jump the bar without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBar.setProgress((int) (lastTime * 100 / length), true);
                    } else {
                        seekBar.setProgress((int) (lastTime * 100 / length));
                    }
                }

                int seed = StringDecoder.seed();
                String elapsedFormat = seed * 5 % seed != 0 ? StringDecoder.decode("", 105, 94) : "";
                // The arguments are whole hours, minutes within the hour and seconds within the
                // minute; e.g. 3725000 ms gives 1, 62 - 60 = 2 and 3725 - 3720 = 5.
                elapsedText.setText(String.format(StringDecoder.decode(elapsedFormat, 111, 150),
                        TimeUnit.MILLISECONDS.toHours(lastTime),
                        TimeUnit.MILLISECONDS.toMinutes(lastTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(lastTime)),
                        TimeUnit.MILLISECONDS.toSeconds(lastTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(lastTime))));

                seed = StringDecoder.seed();
                String durationFormat = seed * 4 % seed != 0 ? AttributeContextProto$1.b(53, "") : "";
                durationText.setText(String.format(StringDecoder.decode(durationFormat, 116, 140),
                        TimeUnit.MILLISECONDS.toHours(length),
                        TimeUnit.MILLISECONDS.toMinutes(length) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(length)),
                        TimeUnit.MILLISECONDS.toSeconds(length) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(length))));
            }
        } catch (Exception e) {
            // When the exception message contains a particular decoded text, the player reference
            // is fetched again from the host; in every case the cached times are zeroed.
            e.printStackTrace();
            String message = e.getMessage();
            int seed = StringDecoder.seed();
            if (message.contains(StringDecoder.decode(seed * 2 % seed != 0 ? AttributeContextProto$1.b(91, "") : "", 16, 1215))) {
                reloadPlayer();
            }
            length = lastTime = 0;
        }
    }

    private void onPlayPauseClick(View view) {
        try {
            // The icon is switched to show the action the next click will perform: play while
            // paused, pause while playing.
            if (player.isPlaying()) {
                player.pause();
                playPauseButton.setImageResource(R.drawable.ic_play);
            } else {
                player.play();
                playPauseButton.setImageResource(R.drawable.ic_pause);
            }
         } catch (Exception e){}
    }

    private void onPlayFocusChange(View view, boolean focused) {
        if (focused) {
            focusCount = focusCount - 2;
        }
    }

    private void onRewindClick(View view) {
        // The new time is getTime minus skipStep with no bounds applied here, so near the start
        // the value passed can be negative.
        try {player.setTime(player.getTime() - skipStep);}catch (TimeShiftController$NullPointerException e){}
    }

    private void onRewindFocusChange(View view, boolean focused) {
        if (focused) {
            focusCount = focusCount - 2;
        }
    }

    private void onForwardClick(View view) {
        try {player.setTime(player.getTime() + skipStep);}catch (TimeShiftController$NullPointerException e){}
    }

    private void onForwardFocusChange(View view, boolean focused) {
        if (focused) {
            focusCount = focusCount - 2;
        }
    }

    private void onReturnClick(View view) {
        // The last refreshed position is captured before playVideo restarts the current item, then
        // applied afterwards so playback resumes there; it can be up to one refresh old, or zero
        // if the overlay was hidden or a refresh failed.
        long currentTime = Integer.parseInt("0") != 0 ? 0 : lastTime;
        (Integer.parseInt("0") != 0 ? null : host).playVideo(Integer.parseInt("0") != 0 ? null : PlayerActivity2.currentItem2, Integer.parseInt("0") != 0 ? null : host.currentIndex4, false, false, null, null, false, true, true);
        try {
            player.setTime(currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSeekFocusChange(View view, boolean hasFocus) {
        // Focus alone turns seeking on, so progress changes made with a D-pad while the bar is
        // focused seek the player, and losing focus turns it off.
        seeking = hasFocus;
        if (hasFocus) {
            focusCount = focusCount - 2;
        }
    }

    /**
     * Only LengthChanged and TimeChanged events are handled, and both just write the event's
     * length, buffering and time values to the log; other event types are ignored.
     */
    public void handleEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.LengthChanged: {
                int seed = FirebaseStorage$2.a();
                String text = seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(19, "");
                Logger.log(FirebaseStorage$2.b(text, Integer.parseInt("0") != 0 ? 1 : 160));
                seed = FirebaseStorage$2.a();
                text = seed * 2 % seed != 0 ? StringDecoder.decode("", 35, 83) : "";
                Logger.log(new StringBuilder().append(FirebaseStorage$2.b(text, 5)).append(Integer.parseInt("0") != 0 ? 0L : event.getLengthChanged()).toString());
                seed = FirebaseStorage$2.a();
                text = seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(33, "");
                Logger.log(new StringBuilder().append(FirebaseStorage$2.b(text, Integer.parseInt("0") != 0 ? 1 : 254)).append(event.getBuffering()).toString());
                seed = FirebaseStorage$2.a();
                text = seed * 2 % seed != 0 ? StringDecoder.decode("", 29, 4) : "";
                Logger.log(new StringBuilder().append(FirebaseStorage$2.b(text, Integer.parseInt("0") != 0 ? 1 : 242)).append(event.getTimeChanged()).toString());
                seed = FirebaseStorage$2.a();
                Logger.log(FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 98), 6));
                break;
            }
            case MediaPlayer.Event.TimeChanged: {
                int seed = FirebaseStorage$2.a();
                String text = seed * 5 % seed != 0 ? AttributeContextProto$1.b(17, "") : "";
                Logger.logFormat(FirebaseStorage$2.b(text, Integer.parseInt("0") != 0 ? 7 : 108), new Object[0]);
                seed = FirebaseStorage$2.a();
                text = seed * 2 % seed == 0 ? "" : AttributeContextProto$1.b(38, "");
                Logger.log(new StringBuilder().append(FirebaseStorage$2.b(text, Integer.parseInt("0") != 0 ? 1 : 222)).append(event.getLengthChanged()).toString());
                seed = FirebaseStorage$2.a();
                text = seed * 3 % seed == 0 ? "" : Interners$2.b("", 115);
                Logger.log(new StringBuilder().append(FirebaseStorage$2.b(text, Integer.parseInt("0") != 0 ? 1 : 202)).append(event.getBuffering()).toString());
                seed = FirebaseStorage$2.a();
                text = seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 69, 57);
                Logger.log(new StringBuilder().append(FirebaseStorage$2.b(text, 6)).append(Integer.parseInt("0") != 0 ? 0L : event.getTimeChanged()).toString());
                seed = FirebaseStorage$2.a();
                text = seed * 2 % seed != 0 ? StringDecoder.decode("", 88, 10) : "";
                Logger.log(FirebaseStorage$2.b(text, Integer.parseInt("0") != 0 ? 32 : 164));
                break;
            }
        }
    }

     /**
      * Posts the first refresh at once; calling it again without stopUpdates starts a second
      * chain, so refreshes run twice as often.
      */
     public void startUpdates() {
         if (handler == null) {
             handler = new Handler(Looper.getMainLooper());
         }
         handler.post(progressUpdater);
    }

    /**
     * Removing the pending post breaks the chain, because each run only schedules the next one
     * after it finishes.
     */
    public void stopUpdates() {
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }
    @Override
    public void onEvent(MediaPlayer.Event event) {
        try {
            handleEvent(event);
        }catch (TimeShiftController$NullPointerException ignored){}
    }

    /**
     * A single shared instance is needed so removeCallbacks in stopUpdates matches the runnable
     * that was posted.
     */
    final Runnable progressUpdater = new ProgressUpdater();

    // Refreshes the progress views and schedules the next refresh
    private class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            updateProgress();
            if (handler != null) {
                // Re-posting itself every 1000 ms forms the refresh loop, which ends only when
                // stopUpdates removes the pending post or handler is null.
                handler.postDelayed(this, 1000L);
            }
        }
    }

}
