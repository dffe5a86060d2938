package com.talnobex.allmodules.bean;

/**
 * Close-control setting of a slot's optimization.
 */
public class CloseObj {
    private int closeRand;

    public int getCloseRand() {
        return closeRand;
    }

    public void setCloseRand(int closeRand) {
        this.closeRand = closeRand;
    }
}
