package om.example.hxjblinklibrary.client;

import static om.example.hxjblinklibrary.client.LockTestSupport.action;
import static om.example.hxjblinklibrary.client.LockTestSupport.application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.standin.LockStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HxjBleClientImplTest {
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    private static final String MAC = "aabbccddee01";

    @Test
    public void connectsAuthenticatesAndOpensTheLock() {
        HxjBleClientImpl client = new HxjBleClientImpl(application());
        LockStandIn lock = new LockStandIn(ADDRESS, LockTestSupport.DNA_KEY);

        LockTestSupport.Result<Object> connect = new LockTestSupport.Result<>();
        client.connectBle(action(new BlinkyAction(), MAC), connect);
        connect.await();
        assertTrue(String.valueOf(connect.failure) + connect.response, connect.response.isSuccessful());
        assertEquals(4083, connect.response.code());
        assertTrue(client.isConnectedAndAuthenticated());

        lock.reply(1, 1, new byte[]{90, 0, 0, 5});
        LockTestSupport.Result<HxBLEUnlockResult> open = new LockTestSupport.Result<>();
        client.openLock(action(new OpenLockAction(), MAC), open);
        open.await();
        assertTrue(open.response.isSuccessful());
        assertEquals(90, open.response.body().power);
        assertEquals(5, open.response.body().unlockingDuration);
    }
}
