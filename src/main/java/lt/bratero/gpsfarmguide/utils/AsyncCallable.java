package lt.bratero.gpsfarmguide.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs run() on a background thread. When it has finished, successfully or not, the ended
 * listeners are called on the main thread, so they may touch views and dialogs.
 */
public abstract class AsyncCallable<T> {

    public interface OnEndedListener {
        void onEnded();
    }

    private final List<OnEndedListener> onEndedListeners = new ArrayList<>();

    public abstract T run() throws Exception;

    public void addOnEndedListener(OnEndedListener listener) {
        onEndedListeners.add(listener);
    }

    /**
     * Starts the work and returns at once. An exception thrown by run() is only printed.
     */
    public void call() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    AsyncCallable.this.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (OnEndedListener listener : onEndedListeners) {
                            listener.onEnded();
                        }
                    }
                });
            }
        }.start();
    }
}
