package com.daltedex.module_idiomhero.manager;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.ToneGenerator;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;

/**
 * The game's sounds. No sound files ship with the module, so short sounds are system tones and
 * the background music is a short melody synthesised once and looped. The settings PLAY_SHORT
 * and PLAY_BGM (both on by default) switch them off.
 */
public class SoundManager {

    private static final int SAMPLE_RATE = 22050;
    private static SoundManager sInstance;

    private ToneGenerator mToneGenerator;
    private AudioTrack mBgmTrack;
    private boolean mBgmPlaying;

    public static synchronized SoundManager getSoundManager() {
        if (sInstance == null) {
            sInstance = new SoundManager();
        }
        return sInstance;
    }

    public void playClickEnter() {
        playShort(ToneGenerator.TONE_PROP_BEEP, 60);
    }

    public void playCancel() {
        playShort(ToneGenerator.TONE_PROP_NACK, 150);
    }

    public void playCorrect() {
        playShort(ToneGenerator.TONE_PROP_ACK, 150);
    }

    public void playNetworkError() {
        playShort(ToneGenerator.TONE_SUP_ERROR, 300);
    }

    public void playChallengeSuccess() {
        playShort(ToneGenerator.TONE_PROP_BEEP2, 400);
    }

    /**
     * Starts the looped background music unless it is switched off or already playing.
     */
    public synchronized void playHomePageBgm() {
        if (!PrefUtil.getKeyBoolean(IdiomConstants.PLAY_BGM, true)) {
            stopBgm();
            return;
        }
        if (mBgmPlaying) {
            return;
        }
        try {
            if (mBgmTrack == null) {
                mBgmTrack = createBgmTrack();
            }
            mBgmTrack.play();
            mBgmPlaying = true;
        } catch (RuntimeException e) {
            // no audio output available: stay silent
            mBgmTrack = null;
        }
    }

    public synchronized void stopBgm() {
        if (mBgmTrack != null && mBgmPlaying) {
            try {
                mBgmTrack.pause();
            } catch (IllegalStateException ignored) {
            }
        }
        mBgmPlaying = false;
    }

    private void playShort(int tone, int durationMs) {
        if (!PrefUtil.getKeyBoolean(IdiomConstants.PLAY_SHORT, true)) {
            return;
        }
        try {
            if (mToneGenerator == null) {
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
            }
            mToneGenerator.startTone(tone, durationMs);
        } catch (RuntimeException e) {
            // no audio output available: stay silent
        }
    }

    /**
     * A quiet pentatonic phrase of eight notes, 0.4 s each, looped for ever.
     */
    private static AudioTrack createBgmTrack() {
        double[] notes = {392.0, 440.0, 523.3, 587.3, 659.3, 587.3, 523.3, 440.0};
        int perNote = SAMPLE_RATE * 2 / 5;
        int frames = perNote * notes.length;
        byte[] pcm = new byte[frames * 2];
        for (int n = 0; n < notes.length; n++) {
            for (int i = 0; i < perNote; i++) {
                double fade = Math.min(1.0, Math.min(i, perNote - i) / (SAMPLE_RATE * 0.02));
                int v = (int) (Math.sin(2 * Math.PI * notes[n] * i / SAMPLE_RATE) * 3000 * fade);
                int at = (n * perNote + i) * 2;
                pcm[at] = (byte) v;
                pcm[at + 1] = (byte) (v >> 8);
            }
        }
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        track.write(pcm, 0, pcm.length);
        track.setLoopPoints(0, frames, -1);
        return track;
    }
}
