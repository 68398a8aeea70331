/*
 * One thread runs disk work in order; three threads run background tasks.
 */
package app.config;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    public final Executor diskIO = Executors.newSingleThreadExecutor();
    public final Executor backgroundExecutor = Executors.newFixedThreadPool(3);
}
