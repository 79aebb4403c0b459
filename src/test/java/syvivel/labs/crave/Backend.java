package syvivel.labs.crave;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in (stubs/backend/server.js) once per test JVM; it is stopped by its PID at exit. */
public final class Backend {
    private Backend() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperty("backend.pid") != null) {
            return;
        }
        File log = new File(System.getProperty("backend.log", "target/backend.log"));
        log.getParentFile().mkdirs();
        Process process = new ProcessBuilder("node", "stubs/backend/server.js")
                .redirectErrorStream(true).redirectOutput(log).start();
        long pid = process.pid();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> ProcessHandle.of(pid).ifPresent(ProcessHandle::destroy)));
        for (int i = 0; i < 200; i++) {
            if (Files.readString(log.toPath()).contains("backend ready")) {
                System.setProperty("backend.pid", String.valueOf(pid));
                return;
            }
            if (!process.isAlive()) {
                break;
            }
            Thread.sleep(100);
        }
        process.destroy();
        throw new IllegalStateException("the backend stand-in did not start: " + Files.readString(log.toPath()));
    }

    /** Runs the main looper, in real time, until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
