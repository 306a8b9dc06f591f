package jalsatro.chinahxmedia.com.lib;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import jalsatro.chinahxmedia.com.TestServer;

import static org.junit.Assert.assertTrue;

/** Runs the main looper with its clock (the lists fetch 200 ms late, and lay out on its frames). */
public final class Frames {

    private Frames() {
    }

    public static void until(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 100 && !met; i++) {
            TestServer.idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }
}
