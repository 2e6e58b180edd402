package com.by.yuquan.base;

import android.os.Handler;
import android.os.Message;

/**
 * A 60 second countdown for SMS codes. start runs the action once, then sends what=0 with the
 * seconds left in arg1 each second and what=1 at the end.
 */
public class CountDownTime {

    private static final int SECONDS = 60;

    private Handler handler;
    private int left;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                handler.sendMessage(Message.obtain(handler, 0, left, 0));
                left--;
                handler.postDelayed(this, 1000);
            } else {
                counting = false;
                handler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Does nothing while a countdown is running.
     */
    public void start(Handler handler, OnExecuteChangeListerner listerner) {
        if (counting) {
            return;
        }
        counting = true;
        this.handler = handler;
        left = SECONDS;
        listerner.execute();
        tick.run();
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        counting = false;
    }

    public interface OnExecuteChangeListerner {
        void execute();
    }
}
