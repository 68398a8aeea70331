package com.brisalor.ufugajinamatibabu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.work.StandInInitProvider;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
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

    public HttpServer server;

    /** Serves body at path from a server on 127.0.0.1 and returns its address. */
    public String serve(String path, int status, String type, String body) throws Exception {
        return serve(path, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    public String serve(String path, int status, String type, byte[] bytes) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** An RSS document with one item per (title, link, RFC 822 date) triple. */
    public static String rss(String... fields) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < fields.length; i += 3) {
            items.append("<item><title>").append(fields[i]).append("</title><link>").append(fields[i + 1])
                    .append("</link><pubDate>").append(fields[i + 2]).append("</pubDate><description>About ")
                    .append(fields[i]).append("</description></item>");
        }
        return "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>T</title>" + items + "</channel></rss>";
    }

    /** Waits for the workers, their enqueued OkHttp calls and their page-fallback threads. */
    public static void settle() {
        b.b.m.b().awaitIdle(10000);
        okhttp3.Dispatcher d = app.ads.HttpClientHolder.instance == null ? null : app.ads.HttpClientHolder.instance.client.dispatcher();
        waitFor(() -> (d == null || d.runningCallsCount() + d.queuedCallsCount() == 0)
                && Thread.getAllStackTraces().values().stream().noneMatch(s -> java.util.Arrays.toString(s).contains("FeedSyncWorker")));
    }

    /** Settles first, so that no call of this test reaches the next test's database. */
    @After
    public void closeDatabase() {
        settle();
        if (server != null) server.stop(0);
        if (AppDatabase.instance != null) {
            AppDatabase.instance.openHelper.close();
            AppDatabase.instance = null;
        }
    }

    /** A 2x3 PNG picture. */
    public static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAEElEQVR4nGP4z8AARAwoFABE0AX7pM/egAAAAABJRU5ErkJggg==");

    /** Waits until the view shows the PNG, fetched and decoded. */
    public static void waitForPicture(ImageView view) {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == 3);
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
