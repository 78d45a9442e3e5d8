package om.example.hxjblinklibrary.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Shared by the tests that talk to a LockStandIn: Bluetooth and location on, and waiting. */
public final class LockTestSupport {
    /**
     * Sixteen ASCII characters, so sixteen key bytes: LockStandIn uses the ASCII bytes of a key
     * string as the AES key, and AES needs 16, 24 or 32 of them.
     */
    public static final String DNA_KEY = "DnaKey0123456789";

    public static Application application() {
        Application app = RuntimeEnvironment.getApplication();
        // These switches are set on the shared shadows, so they hold for every client the test
        // builds afterwards.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        return app;
    }

    public static BlinkyAuthAction auth(String mac) {
        return new BlinkyAuthAction.Builder().mac(mac).dnaKey(DNA_KEY).authCode("0A0B0C0D")
                .keyGroupId(900).bleProtocolVer(15).build();
    }

    public static <T extends BlinkyAction> T action(T action, String mac) {
        action.setBaseAuthAction(auth(mac));
        return action;
    }

    /**
     * Runs the main looper until the condition holds, or 60 simulated seconds pass. Nordic's
     * library waits for service discovery on a timer thread in real time, so each step also
     * sleeps a little.
     */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        // 600 steps of 100 ms make the 60 simulated seconds, and the sleeps add up to 12 real
        // seconds. When time runs out the loop just ends, so callers must check the condition
        // again.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The flag is set again and the loop goes on. With the flag set, each later sleep
                // throws at once, so the remaining steps run without real waiting.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Collects what comes back to a FunCallback. */
    public static class Result<T> implements FunCallback<T> {
        public Response<T> response;
        public Throwable failure;

        @Override
        public void onResponse(Response<T> response) {
            this.response = response;
        }

        @Override
        public void onFailure(Throwable t) {
            failure = t;
        }

        public boolean done() {
            return response != null || failure != null;
        }

        /**
         * Returns after the wait even when nothing came back, so both fields can still be null.
         */
        public Result<T> await() {
            idleUntil(this::done);
            return this;
        }
    }
}
