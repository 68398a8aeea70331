// Stand-in for the arch core's ArchTaskExecutor: b is the main-thread executor.
package a.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class a_2 {

    public static final Executor b = r -> new Handler(Looper.getMainLooper()).post(r);
}
