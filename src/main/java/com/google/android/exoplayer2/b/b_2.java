package com.google.android.exoplayer2.b;

import android.media.MediaCodec;

import com.google.android.exoplayer2.j.t_2;

public final class b_2 {
   // number of sub-samples
   public int f;
   // clear bytes per sub-sample
   public int[] d_4;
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

   private final MediaCodec.CryptoInfo i;
   private final a_2 j;

   public b_2() {
      // i stays null when t_2.a is below 16, so a() can return null and callers must check.
      i = t_2.a >= 16 ? b() : null;
      // pattern encryption is only available from API 24
      j = t_2.a >= 24 ? new a_2(i) : null;
   }

   public void a(int numSubSamples, int[] numBytesOfClearData, int[] numBytesOfEncryptedData, byte[] key, byte[] iv, int mode) {
      f = numSubSamples;
      d_4 = numBytesOfClearData;
      e = numBytesOfEncryptedData;
      b = key;
      a = iv;
      c = mode;
      // Pattern counts are reset to 0 on every call and are not carried over from the previous
      // sample.
      g = 0;
      h = 0;
      if (t_2.a >= 16) {
         c();
      }
   }

   public MediaCodec.CryptoInfo a() {
      return i;
   }

   private MediaCodec.CryptoInfo b() {
      return new MediaCodec.CryptoInfo();
   }

   private void c() {
      i.numSubSamples = f;
      i.numBytesOfClearData = d_4;
      i.numBytesOfEncryptedData = e;
      i.key = b;
      i.iv = a;
      i.mode = c;
      // Uses the same threshold as the constructor, since j is null below 24.
      if (t_2.a >= 24) {
         j.a(g, h);
      }
   }

   private static final class a_2 {
      private final MediaCodec.CryptoInfo a;
      private final MediaCodec.CryptoInfo.Pattern b;

      private a_2(MediaCodec.CryptoInfo cryptoInfo) {
         a = cryptoInfo;
         // One Pattern object is reused and updated in place for every sample.
         b = new MediaCodec.CryptoInfo.Pattern(0, 0);
      }

      private void a(int blocksToEncrypt, int blocksToSkip) {
         b.set(blocksToEncrypt, blocksToSkip);
         a.setPattern(b);
      }
   }
}
