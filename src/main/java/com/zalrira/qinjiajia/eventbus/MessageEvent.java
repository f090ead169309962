/*
 * Mutable holder that pairs a text message with a favor flag; the constructor sets both, and
 * either can be read or replaced afterwards.
 */
package com.zalrira.qinjiajia.eventbus;

public class MessageEvent {
    private boolean isFavor;
    private String message;

    public MessageEvent(String message, boolean isFavor) {
        this.message = message;
        this.isFavor = isFavor;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isFavor() {
        return this.isFavor;
    }

    public void setFavor(boolean favor) {
        this.isFavor = favor;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
