/* Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress), not served by any registry: how far a
   download has got. */
package com.lzy.okgo.model;

public class Progress {
    /** Bytes done over the total, from 0 to 1. */
    public float fraction;

    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
