/*
 * Carries one signalling message: an id naming its kind, both parties' ids and display names, a
 * status code, and an optional SDP or ICE payload.
 */
package com.brivavan.shopserve.webrtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * One signalling message on the websocket, written and read with Gson: the field names are the wire format.
 */
public class Model {
    private String id;
    private String fromName;
    private String from;
    private String toName;
    private String to;
    /**
     * The meaning depends on id. WebRtcActivity reads 1 as success or accept, reads 2 on
     * call_response as callee offline, and sends 2 to refuse.
     */
    private int isSucceed;
    private SessionDescription sessionDescription;
    private IceCandidate iceCandidate;

    public Model(String id, String fromName, String from, String toName, String to) {
        this.id = id;
        this.fromName = fromName;
        this.from = from;
        this.toName = toName;
        this.to = to;
    }

    /**
     * Leaves id null; WebRtcActivity ignores received messages whose id is null.
     */
    public Model(String fromName, String from, String toName, String to) {
        this(null, fromName, from, toName, to);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public String getFromName() {
        return fromName;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public SessionDescription getSessionDescription() {
        return sessionDescription;
    }

    public void setSessionDescription(SessionDescription sessionDescription) {
        this.sessionDescription = sessionDescription;
    }

    public IceCandidate getIceCandidate() {
        return iceCandidate;
    }

    /**
     * Gson works on fields, so the JSON key is iceCandidate whatever this setter is called.
     */
    public void setCandidate(IceCandidate iceCandidate) {
        this.iceCandidate = iceCandidate;
    }
}
