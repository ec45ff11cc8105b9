/*
 * Records microphone audio into a millisecond-timestamp .amr file under the app's files/audio
 * folder, reports a 1–7 level while recording, and streams audio from a URL. The recording methods
 * are synchronized and share mMediaRecorder, isRecording and mName, so startRecord must come
 * before stopRecord and getVolume. After stopRecord, getmName() and getAUDIO_DIR() locate the last
 * file. Playback uses its own MediaPlayer and keeps at most one player alive.
 */
package com.brivavan.shopserve.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * 说明：录音（AMR_NB，存到 getAUDIO_DIR()/<mName>.amr）和播放网络录音
 */
public class RecordUtil {
    private static final String TAG = "RecordUtil";

    private String AUDIO_DIR;
    private String mName = "";
    private MediaRecorder mMediaRecorder;
    private MediaPlayer mMediaPlayer;
    private boolean isRecording = false;

    public RecordUtil(Context context) {
        // The path is fixed here, but the folder is only created by startRecord.
        this.AUDIO_DIR = new File(context.getFilesDir(), "audio").getAbsolutePath();
    }

    /*开始录音*/
    public synchronized void startRecord() {
        // A second start while recording is ignored, so the file being written keeps its name.
        if (isRecording) {
            return;
        }
        File dir = new File(AUDIO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name changes before prepare, so getmName reports the new name even if the start
        // fails.
        mName = String.valueOf(System.currentTimeMillis());
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(AUDIO_DIR + "/" + mName + ".amr");
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
        } catch (Exception e) {
            Log.e(TAG, "startRecord", e);
            // Failures reach the caller only through the log; the recorder is released and
            // isRecording is left false.
            releaseRecorder();
        }
    }

    public synchronized boolean isRecording() {
        return isRecording;
    }

    /*结束录音*/
    public synchronized void stopRecord() {
        // Calling stop without a started recorder does nothing.
        if (mMediaRecorder == null) {
            return;
        }
        try {
            if (isRecording) {
                mMediaRecorder.stop();
            }
        } catch (Exception e) {
            // stop() throws when nothing valid was recorded
            Log.e(TAG, "stopRecord", e);
        }
        // Release runs even when stop threw, so the next startRecord always builds a fresh
        // recorder.
        releaseRecorder();
        if (!new File(AUDIO_DIR + "/" + mName + ".amr").exists()) {
            Log.e(TAG, "no recorded file " + mName + ".amr");
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.release();
            } catch (Exception e) {
                Log.e(TAG, "release", e);
            }
            mMediaRecorder = null;
        }
        // Cleared even when there was no recorder, which keeps isRecording consistent with a null
        // recorder.
        isRecording = false;
    }

    /*音量等级 1-7*/
    public synchronized int getVolume() {
        if (mMediaRecorder == null || !isRecording) {
            return 1;
        }
        int amplitude;
        try {
            amplitude = mMediaRecorder.getMaxAmplitude();
        } catch (Exception e) {
            return 1;
        }
        if (amplitude <= 1) {
            return 1;
        }
        // 20*log10(32767) is about 90 dB
        double db = 20 * Math.log10(amplitude);
        // Maps roughly 0–90 dB onto 1–7; for example, amplitude 1000 gives about 60 dB, 1 +
        // (int)(60*6/90) = 5, and 32767 gives about 90.3 dB, which is 7.
        int volume = 1 + (int) (db * 6 / 90);
        // Clamps the level, since an amplitude just above 1 yields 1 + 0 and the maximum can
        // slightly exceed 90 dB.
        return Math.max(1, Math.min(7, volume));
    }

    public String getmName() {
        return mName;
    }

    public String getAUDIO_DIR() {
        return AUDIO_DIR;
    }

    /*播放网络录音*/
    public void startPlayWeb(String url, boolean isLooping) {
        // Releases any earlier player first, so a new URL replaces the playing one.
        stopPlay();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setLooping(isLooping);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only after the asynchronous prepare finishes.
                    mp.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "play error " + what + "," + extra);
                    stopPlay();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "startPlayWeb " + url, e);
            stopPlay();
        }
    }

    /**
     * Releases without calling stop and nulls the field, so repeated calls are harmless.
     */
    private void stopPlay() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception e) {
                Log.e(TAG, "stopPlay", e);
            }
            mMediaPlayer = null;
        }
    }
}
