package lt.bratero.gpsfarmguide.utils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * running becomes true only after super.start() returns, and false only through onCanceled().
 * cancel() only raises its flag, which isCancelled() reads.
 */
public class CancelableThread extends Thread {
    private AtomicBoolean running = new AtomicBoolean(false);
    private AtomicBoolean cancel = new AtomicBoolean(false);
    public CancelableThread(){}
    @Override
    public synchronized void start() {
        super.start();
        running.set(true);
    }
    public boolean isRunning(){
        return running.get();
    }



    public void cancel() {
        cancel.set(true);
    }

    public boolean isCancelled() {
        return cancel.get();
    }

    public void onCanceled() {
        running.set(false);
    }
}
