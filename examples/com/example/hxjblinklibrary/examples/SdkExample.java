package com.example.hxjblinklibrary.examples;

import android.app.Application;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.standin.LockStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import om.example.hxjblinklibrary.client.HxjBleClientImpl;
import om.example.hxjblinklibrary.client.LockTestSupport;

/**
 * The SDK as an app uses it, on the Robolectric application, against a lock stand-in: connect,
 * add the lock (its DNA), read its system parameters, open it, sync its keys and read its records.
 * Run: mvn -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    private static final String DNA_KEY = "DnaKey0123456789";

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Response run(String what, Consumer<FunCallback> call) {
        // A one-element array holds the outcome because the anonymous callback can only capture
        // effectively final locals.
        Object[] result = new Object[1];
        call.accept(new FunCallback() {
            @Override
            public void onResponse(Response response) {
                result[0] = response;
            }

            @Override
            public void onFailure(Throwable t) {
                result[0] = t;
            }
        });
        // Waits until either callback path has stored something; a later call would overwrite it,
        // but run has already returned by then.
        LockTestSupport.idleUntil(() -> result[0] != null);
        System.out.println(what + ": " + result[0]);
        // A Throwable from onFailure is printed and becomes a null return; a Response is returned
        // as is.
        return result[0] instanceof Response ? (Response) result[0] : null;
    }

    private static byte[] hex(String hex) {
        return HXData.fromHexString(hex.replace(" ", "")).getValue();
    }

    @Test
    public void main() {
        Application app = LockTestSupport.application();

        LockStandIn lock = new LockStandIn("AA:BB:CC:DD:EE:01", DNA_KEY);
        lock.reply(198, 1, hex("0701AABBCCDDEE01 03060F00 1108" + new HXData(DNA_KEY.getBytes()).toHexString() + " 05090A0B0C0D"));
        lock.reply(13, 1, hex("02 01 01 03 00 01 00 01 00 00E1F505 100E00 5A" + "00".repeat(13)));
        lock.reply(1, 1, hex("5A 00 00 05"));
        lock.reply(25, 1, hex("0100 44332211 01 7F 0000 FF05 02 0300 0700 00 00000000 FFFFFF7F 00 313233343536000000000000"), 2);
        lock.reply(9, 1, hex("0100 00E1F505 01 00021000"), 1);

        HxjBleClientImpl client = new HxjBleClientImpl(app);
        Response<DnaInfo> added = (Response<DnaInfo>) run("add device", cb -> client.addDevice(new BlinkyAuthAction.Builder().mac("aabbccddee01").build(), 1, cb));
        DnaInfo dna = added.body();
        System.out.println("  DNA: mac=" + dna.getMac() + " protocol=" + dna.getProtocolVer() + " key=" + dna.getDnaAes128Key() + " root=" + dna.getAuthorizedRoot());
        // The link used for adding is closed before connectBle is called with the full auth.
        run("disconnect", client::disConnectBle);

        // Every auth field comes from the DnaInfo except keyGroupId, which is fixed at 900;
        // authCode takes the authorized root.
        BlinkyAuthAction auth = new BlinkyAuthAction.Builder().mac(dna.getMac()).dnaKey(dna.getDnaAes128Key())
                .authCode(dna.getAuthorizedRoot()).keyGroupId(900).bleProtocolVer(dna.getProtocolVer()).build();
        BlinkyAction action = new BlinkyAction();
        // BlinkyAction.getBleProtocolVer reads the version through this auth, so each action below
        // gets the same auth set before it is used.
        action.setBaseAuthAction(auth);
        run("connect", cb -> client.connectBle(action, cb));
        // Each body is cast to the result type of its command; run returns null on failure and an
        // error Response has a null body, so these lines rely on every command succeeding.
        SysParamResult params = (SysParamResult) run("system parameters", cb -> client.getSysParam(action, cb)).body();
        System.out.println("  volume=" + params.getSysVolume() + " power=" + params.getElectricNum() + " time=" + params.getSysTimestamp());
        OpenLockAction open = new OpenLockAction();
        open.setBaseAuthAction(auth);
        HxBLEUnlockResult opened = (HxBLEUnlockResult) run("open lock", cb -> client.openLock(open, cb)).body();
        System.out.println("  power=" + opened.power + " open for " + opened.unlockingDuration + " s");
        SyncLockKeyAction keys = new SyncLockKeyAction();
        keys.setBaseAuthAction(auth);
        LockKeyResult key = (LockKeyResult) run("sync keys", cb -> client.syncLockKey(keys, cb)).body();
        System.out.println("  key " + key.getKeyID() + " of group " + key.getAppUserID() + ": " + key.getKey() + ", more=" + key.isMore());
        SyncLockRecordAction records = new SyncLockRecordAction();
        records.setBaseAuthAction(auth);
        LockRecordDataResult log = (LockRecordDataResult) run("records", cb -> client.syncLockRecord(records, cb)).body();
        System.out.println("  " + log.getLogNum() + " record(s): " + log.getLog1Array());
    }
}
