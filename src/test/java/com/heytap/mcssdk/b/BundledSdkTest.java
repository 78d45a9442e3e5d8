/*
 * Covers two classes with one-letter names through what the tests can observe. The first test
 * checks the notification channels that a NotificationManager holds after calls to a, and the
 * value of d.a. The second test checks a MediaCodec.CryptoInfo against the values passed in.
 * Background work is waited for by passing a latch to f.a.
 */
package com.heytap.mcssdk.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaCodec;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.b.b;
import com.heytap.mcssdk.f.d;
import com.heytap.mcssdk.f.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BundledSdkTest {

    private static void drainBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Waits up to five seconds for the latch given to f.a to count down. The await result is
        // ignored, so the test goes on even if the time runs out.
        f.a(done::countDown);
        done.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void defaultChannelIsCreatedOnceWithTheResourceName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);

        new a().a(context);
        drainBackground();
        // Looked up by id, the channel must have the name and default importance checked below.
        NotificationChannel channel = manager.getNotificationChannel("Heytap PUSH");
        assertNotNull(channel);
        assertEquals("System Default Channel", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());

        // After the channel is deleted, the next call runs with no channel present.
        manager.deleteNotificationChannel("Heytap PUSH");
        new a().a(context);
        drainBackground();
        // The second call must not create any channel again, and d.a must then return true for the
        // same context.
        assertEquals(0, manager.getNotificationChannels().size());
        assertEquals(true, d.a(context));
    }

    @Test
    public void sampleEncryptionInfoShowsInCryptoInfo() {
        b info = new b();
        int[] clear = {5, 7};
        int[] encrypted = {16, 32};
        byte[] key = {1, 2, 3};
        byte[] iv = {9, 8, 7};
        // Two subsamples, with clear and encrypted byte counts, a key, an IV and AES-CBC mode.
        info.a(2, clear, encrypted, key, iv, MediaCodec.CRYPTO_MODE_AES_CBC);

        // Each field of the returned CryptoInfo must match what was passed in: the subsample
        // count, both count arrays, key, IV and mode.
        MediaCodec.CryptoInfo crypto = info.a();
        assertEquals(2, crypto.numSubSamples);
        assertArrayEquals(clear, crypto.numBytesOfClearData);
        assertArrayEquals(encrypted, crypto.numBytesOfEncryptedData);
        assertArrayEquals(key, crypto.key);
        assertArrayEquals(iv, crypto.iv);
        assertEquals(MediaCodec.CRYPTO_MODE_AES_CBC, crypto.mode);
    }
}
