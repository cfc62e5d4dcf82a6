/*
 * Stand-in for LibVLC's MediaPlayer (see LibVLC.java): it decodes and shows nothing, but keeps the player's state
 * (media, playing, time, length) and reports each change as a playback event to the listener that
 * the code registers, as the real player does.
 */
package org.videolan.libvlc;

import android.os.SystemClock;

import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {

    public static class Event {
        public static final int MediaChanged = 0x100;
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int TimeChanged = 0x10b;
        public static final int LengthChanged = 0x111;

        public final int type;
        private final long arg1;
        private final float argf1;

        public Event(int type, long arg1, float argf1) {
            this.type = type;
            this.arg1 = arg1;
            this.argf1 = argf1;
        }

        public long getTimeChanged() {
            return arg1;
        }

        public long getLengthChanged() {
            return arg1;
        }

        public float getBuffering() {
            return argf1;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private Media media;
    private EventListener listener;
    private boolean playing;
    private long time;
    private long startedAt;
    private long length;

    public MediaPlayer(LibVLC libVlc) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    private void report(int type, long arg1, float argf1) {
        if (listener != null) {
            listener.onEvent(new Event(type, arg1, argf1));
        }
    }

    public void setMedia(Media media) {
        if (playing) {
            stop();
        }
        this.media = media;
        time = 0;
        length = 0;
        report(Event.MediaChanged, 0, 0);
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (media == null || playing) {
            return;
        }
        report(Event.Opening, 0, 0);
        report(Event.Buffering, 0, 100f);
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        report(Event.Playing, 0, 0);
        report(Event.LengthChanged, length, 0);
        report(Event.TimeChanged, time, 0);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        time = getTime();
        playing = false;
        report(Event.Paused, 0, 0);
    }

    public void stop() {
        if (media == null) {
            return;
        }
        playing = false;
        time = 0;
        report(Event.Stopped, 0, 0);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return playing ? time + SystemClock.uptimeMillis() - startedAt : time;
    }

    public void setTime(long time) {
        this.time = Math.max(0, length > 0 ? Math.min(time, length) : time);
        startedAt = SystemClock.uptimeMillis();
        report(Event.TimeChanged, this.time, 0);
    }

    public long getLength() {
        return length;
    }

    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles, boolean textureView) {
    }

    public void detachViews() {
    }

    public void release() {
        stop();
        listener = null;
    }
}
