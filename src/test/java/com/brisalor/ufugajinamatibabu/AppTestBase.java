package com.brisalor.ufugajinamatibabu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.work.StandInInitProvider;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Shared set-up: the stand-ins' init provider, a fresh database per test, and waiting helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void installProvider() {
        // Robolectric 4.18 does not install manifest providers by itself.
        Robolectric.setupContentProvider(StandInInitProvider.class);
        AppDatabase.instance = null;
    }

    @After
    public void closeDatabase() {
        b.b.m.b().awaitIdle(5000);
        if (AppDatabase.instance != null) {
            AppDatabase.instance.openHelper.close();
            AppDatabase.instance = null;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static MyApplication app() {
        return (MyApplication) androidx.work.StandInInitProvider.context;
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
