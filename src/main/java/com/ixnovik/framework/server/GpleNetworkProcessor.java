/*
 * Lazily created process-wide singleton owning a fixed pool of five threads; enqueue hands each
 * request to the pool, so at most five run at once while others wait in the pool's queue.
 */
package com.ixnovik.framework.server;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GpleNetworkProcessor {
    private ExecutorService executorService;
    private static GpleNetworkProcessor processor;

    private GpleNetworkProcessor() {
        executorService = Executors.newFixedThreadPool(5);
    }

    public void enqueue(GpleNetworkRequest request) {
        executorService.execute(request);
    }

    public static GpleNetworkProcessor getProcessor() {
        if (processor == null) {
            processor = new GpleNetworkProcessor();
        }
        return processor;
    }
}
