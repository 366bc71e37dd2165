package jp.co.eltafen.eltafen.tools;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

// allows an action to get executed only after X amount of time has passed,
// while allowing the ability to reset the timer every time an action comes in
public class DelayedJob {
  private long delayMillis;
  private Timer timer;
  Handler handler;
  DelayedJob.Callback callback;
  State state;

  /**
   * Cancelled is only seen during onCancel, because cancel() ends with reset() to Ready.
   */
  enum State {
    Ready, Running, Cancelled,
  }

  public DelayedJob(long delayMillis) {
    this.delayMillis = delayMillis;
    // The Handler binds to the constructing thread's Looper, so callbacks run on that thread,
    // which must have a Looper.
    this.handler = new Handler();
    this.state = State.Ready;
  }

  public boolean isRunning() {
    return state == State.Running;
  }

  public void start(DelayedJob.Callback callback) {
    // Restarting while running fires the previous callback's onComplete at once, not onCancel,
    // before the new callback replaces it.
    if(state == State.Running) {
      cancelTimer();
      this.callback.onComplete();
    }

    this.callback = callback;

    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        // The timer thread only posts; onComplete runs on the Handler's thread.
        handler.post(new Runnable() {
          @Override
          public void run() {
            if(DelayedJob.this.callback != null) {
              DelayedJob.this.callback.onComplete();
            }

            DelayedJob.this.state = State.Ready;
          }
        });
      }
    };

    // A daemon timer thread does not keep the process alive.
    this.timer = new Timer(true);
    this.timer.schedule(task, delayMillis);

    this.state = State.Running;
  }

  public void cancelTimer() {
    if(timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  /**
   * Order matters: onCancel must run before reset() clears the callback.
   */
  public void cancel() {
    state = State.Cancelled;
    cancelTimer();

    // notify callbacks that we cancelled
    if(callback != null) {
      callback.onCancel();
    }

    reset();
  }

  public void reset() {
    state = State.Ready;
    callback = null;
  }

  public interface Callback {
    void onComplete();
    void onCancel();
  }
}
