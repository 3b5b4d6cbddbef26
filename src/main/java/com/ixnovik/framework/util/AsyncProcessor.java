/*
 * Runs one function over one input off the main thread and posts the result back to the main
 * thread, where an optional listener receives it. Build it with newProcessor, attach a listener
 * with setListener, then call process.
 */
package com.ixnovik.framework.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a processor over one input on a background thread and hands its result to the listener on
 * the main thread.
 */
public class AsyncProcessor<I, O> {
    public interface Processor<I, O> {
        O process(I input);
    }

    public interface Listener<O> {
        void onProcessed(O output);
    }

    /**
     * One thread serves every instance, so processors run one at a time in the order process was
     * called.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final I input;
    private final Processor<I, O> processor;
    private Listener<O> listener;

    public AsyncProcessor(I input, Processor<I, O> processor) {
        this.input = input;
        this.processor = processor;
    }

    public static <I, O> AsyncProcessor<I, O> newProcessor(I input, Processor<I, O> processor) {
        return new AsyncProcessor<>(input, processor);
    }

    public AsyncProcessor<I, O> setListener(Listener<O> listener) {
        this.listener = listener;
        return this;
    }

    public void process() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final O output = processor.process(input);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the result arrives, so one set or cleared
                        // after process still takes effect; with none set the result is dropped.
                        if (listener != null) {
                            listener.onProcessed(output);
                        }
                    }
                });
            }
        });
    }
}
