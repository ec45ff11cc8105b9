/*
 * Logs every PeerConnection callback, serving as a base class that call screens subclass. Data
 * channels opened by the remote peer are handed to an optional DataChannel.Observer.
 * WebRtcActivity's subclass calls super in its overrides, so these log lines still appear.
 */
package com.brivavan.shopserve.webrtc;

import android.util.Log;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

/**
 * Logs peer connection events; the call screens override onIceCandidate and onAddStream. A data channel opened by
 * the other side gets the observer given to setObserver.
 */
public class PeerConnectionObserver implements PeerConnection.Observer {
    private final static String TAG = "PeerConnectionObserver";
    /**
     * Null until setObserver is called; it is read only when a remote channel arrives, so it must
     * be set before then.
     */
    private DataChannel.Observer observer;

    public void setObserver(DataChannel.Observer observer) {
        this.observer = observer;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Log.d(TAG, "onSignalingChange " + signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(TAG, "onIceConnectionChange " + iceConnectionState);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Log.d(TAG, "onIceGatheringChange " + iceGatheringState);
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(TAG, "onIceCandidate " + iceCandidate);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(TAG, "onAddStream " + mediaStream);
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        Log.d(TAG, "onDataChannel " + dataChannel.label());
        // Without an observer the channel is left unregistered and its messages go unseen.
        if (observer != null) {
            dataChannel.registerObserver(observer);
        }
    }

    @Override
    public void onRenegotiationNeeded() {
        Log.d(TAG, "onRenegotiationNeeded");
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        // Only the receiver's track is logged; the stream array is not used.
        Log.d(TAG, "onAddTrack " + rtpReceiver.track());
    }
}
