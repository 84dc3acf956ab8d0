package com.evlato.csc;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import csc.backend.BackendServer;

/**
 * Starts the backend stand-in once on a free port and points the app at it (csc.server); waits
 * for the app's background replies by running the main looper.
 */
public class TestBackend {

    public static BackendServer server;

    public static void start() {
        // The server is started only once and kept for all later tests. Rows posted in one test
        // are still there in the next.
        if (server == null) {
            // Port 0 lets the system choose a free port.
            server = BackendServer.start(0, "stubs/backend/seed.json");
            System.setProperty("csc.server", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** The rows the backend keeps in table for that user id, each as the values of fields joined by spaces. */
    public static List<String> kept(String table, String userId, String... fields) {
        List<String> kept = new ArrayList<>();
        for (Map<String, String> row : server.table(table)) {
            // Rows without this userid are skipped. A missing field joins as "null", so fields
            // "slot", "token" with no token give "A1 null".
            if (userId.equals(row.get("userid"))) {
                StringJoiner values = new StringJoiner(" ");
                for (String field : fields) {
                    values.add(row.get(field));
                }
                kept.add(values.toString());
            }
        }
        return kept;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // This counts wall-clock time, not the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs what the background replies have posted so far. The sleep between rounds gives
            // those threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass, for whatever was posted after the condition first held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the replies still on their way come in (half a second), then runs the main looper. */
    public static void settle() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A slow network: runs the step while the backend holds its replies back and the main
     * looper's clock moves on by millis, then lets the replies in and waits for the condition.
     */
    public static <T> T slow(Supplier<T> step, long millis, BooleanSupplier arrived) {
        T result;
        // BackendServer.handle is synchronized on the server, so holding its lock here holds back
        // every reply. The step must not wait for a reply inside this block.
        synchronized (server) {
            result = step.get();
            advance(millis);
        }
        waitFor(arrived);
        return result;
    }

    /** Waits until the posts started so far (AsyncTasks run one after another) are done, then handles their replies. */
    public static void posts() {
        FutureTask<Void> done = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs one task at a time, in order. This empty task therefore completes
        // only after every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        try {
            done.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The condition already holds, so this just runs the main looper once.
        waitFor(() -> true);
    }

    /** Runs the step with the backend out of reach (nothing listens on port 1) until its posts have failed. */
    public static void offline(Runnable step) {
        // start() must have run first; restoring a null value in the finally block would throw.
        String server = System.getProperty("csc.server");
        System.setProperty("csc.server", "http://127.0.0.1:1/");
        try {
            step.run();
            posts();
        } finally {
            System.setProperty("csc.server", server);
        }
    }

    /** Moves the main looper's clock on, running the timers due by then. */
    public static void advance(long millis) {
        // Robolectric's paused main looper runs only the timers whose time falls within this span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
