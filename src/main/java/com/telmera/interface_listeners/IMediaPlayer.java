/*
 * The service makes one call per state change: play, pause, stop, or failure after release.
 */
package com.telmera.interface_listeners;

/**
 * Playback callbacks of MediaPlayerService.
 */
public interface IMediaPlayer {

    void onAudioPlay();

    void onAudioPause();

    void onAudioStop();

    void onError();
}
