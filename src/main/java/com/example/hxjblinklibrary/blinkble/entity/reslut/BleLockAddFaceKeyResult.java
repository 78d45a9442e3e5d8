/*
 * Exposes five public int fields, with no accessors, for the result of adding a face key.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class BleLockAddFaceKeyResult {

    public int currentIndex;
    public int totalNum;
    public int lockKeyId;
    public int keyGroupId;
    public int flags;
}
