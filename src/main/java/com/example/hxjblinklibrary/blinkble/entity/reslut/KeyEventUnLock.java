/*
 * Carries one unlock event that can name two credentials, each with a user id, key id, key type
 * and key user type. It also holds a key string, its stated length and keylist_p1. Fields are
 * public and also have getters and setters over the same storage. getMap copies the parent's map
 * and adds the ids and types of both credentials, while toString prints every field.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

public class KeyEventUnLock extends BasePushEvent {
    //双重开锁key参数
    //appUserId1	双重开锁用户id
    public int appUserId1;
    //keyId1	双重开锁id
    public int keyId1;
    //keyType1	双重开锁类型
    public int keyType1;
    //keyUserType1	双重开锁用户类型
    public int keyUserType1;
    //双重开锁key参数
    //appUserId2	双重开锁用户id2
    public int appUserId2;
    //keyId2	双重开锁id2
    public int keyId2;
    //keyType2	双重开锁类型
    public int keyType2;
    //keyUserType2	双重开锁用户类型2
    public int keyUserType2;
    //keyLen	key长度
    public int keyLen;
    //key	key
    public String key;
    //keylist_p1	用户参数
    public int keylist_p1;

    public int getAppUserId1() {
        return appUserId1;
    }

    public int getAppUserId2() {
        return appUserId2;
    }

    public String getKey() {
        return key;
    }

    public int getKeyId1() {
        return keyId1;
    }

    public int getKeyId2() {
        return keyId2;
    }

    public int getKeyLen() {
        return keyLen;
    }

    public int getKeyType1() {
        return keyType1;
    }

    public int getKeyType2() {
        return keyType2;
    }

    public int getKeyUserType1() {
        return keyUserType1;
    }

    public int getKeyUserType2() {
        return keyUserType2;
    }

    public int getKeylist_p1() {
        return keylist_p1;
    }

    @Override
    public Map<String, Object> getMap() {
        // Copying into a new HashMap leaves the map from super.getMap untouched, and keys put here
        // replace any parent entry of the same name.
        Map<String, Object> map = new HashMap<>(super.getMap());
        // appUserId and keyId leave under operKeyGroupId and lockKeyId, the same names
        // HXRecordUnlockModel uses. Six entries are added beyond the parent's, and keyUserType1,
        // keyUserType2, keyLen, key and keylist_p1 are reachable only through their getters.
        map.put("operKeyGroupId1", appUserId1);
        map.put("lockKeyId1", keyId1);
        map.put("keyType1", keyType1);

        map.put("operKeyGroupId2", appUserId2);
        map.put("lockKeyId2", keyId2);
        map.put("keyType2", keyType2);

        return map;
    }

    public void setAppUserId1(int appUserId1) {
        this.appUserId1 = appUserId1;
    }

    public void setAppUserId2(int appUserId2) {
        this.appUserId2 = appUserId2;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyId1(int keyId1) {
        this.keyId1 = keyId1;
    }

    public void setKeyId2(int keyId2) {
        this.keyId2 = keyId2;
    }

    /**
     * keyLen is stored as given, and nothing here compares it with the length of key.
     */
    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
    }

    public void setKeyType1(int keyType1) {
        this.keyType1 = keyType1;
    }

    public void setKeyType2(int keyType2) {
        this.keyType2 = keyType2;
    }

    public void setKeyUserType1(int keyUserType1) {
        this.keyUserType1 = keyUserType1;
    }

    public void setKeyUserType2(int keyUserType2) {
        this.keyUserType2 = keyUserType2;
    }

    public void setKeylist_p1(int keylist_p1) {
        this.keylist_p1 = keylist_p1;
    }


    @Override
    public String toString() {
        // A key that was never set prints as key='null', since string concatenation renders a null
        // reference as null, and unset ints print as 0. Example: with only keyId1 = 7 set, the
        // text holds keyId1=7 and zeros elsewhere.
        return "KeyEventUnLock{" +
                "appUserId1=" + appUserId1 +
                ", keyType1=" + keyType1 +
                ", keyId1=" + keyId1 +
                ", keyUserType1=" + keyUserType1 +
                ", appUserId2=" + appUserId2 +
                ", keyType2=" + keyType2 +
                ", keyId2=" + keyId2 +
                ", keyUserType2=" + keyUserType2 +
                ", keyLen=" + keyLen +
                ", key='" + key + '\'' +
                ", keylist_p1=" + keylist_p1 +
                '}';
    }
}
