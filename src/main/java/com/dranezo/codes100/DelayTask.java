/*
 * Timer callback that does no level work itself; it only posts a StepTask to the Handler, so the
 * views change on the Handler's thread.
 */
package com.dranezo.codes100;

import android.os.Handler;

import java.util.TimerTask;

class DelayTask extends TimerTask {

    final ClownLevel level;
    final Handler handler;
    final long time;

    DelayTask(ClownLevel level, Handler handler, long time) {
        this.level = level;
        this.handler = handler;
        this.time = time;
    }

    @Override
    public void run() {
        handler.post(new StepTask(this));
    }
}
