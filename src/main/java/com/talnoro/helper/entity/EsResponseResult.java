package com.talnoro.helper.entity;

/**
 * The upload server's decoded answer: whether uploads are open and the player is accepted.
 */
public class EsResponseResult {
    /**
     * Both are false until set, which reads as closed and not accepted.
     */
    private boolean open;
    private boolean status;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
