package com.piterwilson.audio;

/**
 * Stand-in for the MP3RadioStreamPlayer delegate (com.piterwilson.audio, single-source class with no
 * artifact): the callbacks the app implements.
 */
public interface MP3RadioStreamDelegate {

    void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer player);

    void onRadioPlayerStopped(MP3RadioStreamPlayer player);

    void onRadioPlayerError(MP3RadioStreamPlayer player);

    void onRadioPlayerBuffering(MP3RadioStreamPlayer player);
}
