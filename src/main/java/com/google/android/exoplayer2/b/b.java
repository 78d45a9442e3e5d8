package com.google.android.exoplayer2.b;

import android.media.MediaCodec;
import android.os.Build;

import com.google.android.exoplayer2.j.t;

public final class b {
   // number of sub-samples
   public int f;
   // clear bytes per sub-sample
   public int[] d;
   // encrypted bytes per sub-sample
   public int[] e;
   // pattern: blocks to encrypt
   public int g;
   // pattern: blocks to skip
   public int h;
   // key
   public byte[] b;
   // initialization vector
   public byte[] a;
   // cipher mode
   public int c;

   private final MediaCodec.CryptoInfo frameworkCryptoInfo;
   private final PatternHolder patternHolder;

   public b() {
      // frameworkCryptoInfo stays null below API 16, so a() can return null and callers must check.
      frameworkCryptoInfo = t.a >= Build.VERSION_CODES.JELLY_BEAN ? newFrameworkCryptoInfo() : null;
      // pattern encryption is only available from API 24
      patternHolder = t.a >= Build.VERSION_CODES.N ? new PatternHolder(frameworkCryptoInfo) : null;
   }

   /**
    * The arrays, key and iv are kept by reference, not copied. Changing them later also changes
    * what the framework info holds.
    */
   public void a(int numSubSamples, int[] numBytesOfClearData, int[] numBytesOfEncryptedData, byte[] key, byte[] iv, int mode) {
      f = numSubSamples;
      d = numBytesOfClearData;
      e = numBytesOfEncryptedData;
      b = key;
      a = iv;
      c = mode;
      // Pattern counts are reset to 0 on every call and are not carried over from the previous
      // sample.
      g = 0;
      h = 0;
      // Below JELLY_BEAN only the public fields change, because there is no framework info to
      // update.
      if (t.a >= Build.VERSION_CODES.JELLY_BEAN) {
         updateFrameworkCryptoInfo();
      }
   }

   /**
    * Returns the same object on every call, updated in place by each call to a(...).
    */
   public MediaCodec.CryptoInfo a() {
      return frameworkCryptoInfo;
   }

   private MediaCodec.CryptoInfo newFrameworkCryptoInfo() {
      return new MediaCodec.CryptoInfo();
   }

   private void updateFrameworkCryptoInfo() {
      frameworkCryptoInfo.numSubSamples = f;
      frameworkCryptoInfo.numBytesOfClearData = d;
      frameworkCryptoInfo.numBytesOfEncryptedData = e;
      frameworkCryptoInfo.key = b;
      frameworkCryptoInfo.iv = a;
      frameworkCryptoInfo.mode = c;
      // Uses the same threshold as the constructor, since patternHolder is null below API 24.
      if (t.a >= Build.VERSION_CODES.N) {
         // g and h were just reset, so this always applies a (0, 0) pattern.
         patternHolder.set(g, h);
      }
   }

   private static final class PatternHolder {
      private final MediaCodec.CryptoInfo frameworkCryptoInfo;
      private final MediaCodec.CryptoInfo.Pattern pattern;

      private PatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
         frameworkCryptoInfo = cryptoInfo;
         // One Pattern object is reused and updated in place for every sample.
         pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
      }

      private void set(int blocksToEncrypt, int blocksToSkip) {
         pattern.set(blocksToEncrypt, blocksToSkip);
         frameworkCryptoInfo.setPattern(pattern);
      }
   }
}
