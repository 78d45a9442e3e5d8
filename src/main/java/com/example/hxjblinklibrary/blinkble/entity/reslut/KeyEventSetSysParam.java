/*
 * Keeps one pushed event that reports the lock's system parameters as plain int fields: volume,
 * alarm enables, open modes and language. Every field is public and also has a getter and setter,
 * and both routes reach the same storage. getMap turns the event into key/value form by copying
 * the parent's map and adding these values, so a caller gets the BasePushEvent entries plus the
 * parameter entries in one HashMap.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

public class KeyEventSetSysParam extends BasePushEvent {
    //keyId	操作人id
    public int keyId;
    //keyType	开门方式
    public int keyType;
    //openMode	开门方式
    public int openMode;
    //normallyOpenMode	敲门反锁
    public int normallyOpenMode;

    //volumeEnable	系统音量开关
    public int volumeEnable;
    //systemVolume 	系统音量
    public int systemVolume;

    //shackleAlarmEnable 	门锁有效关锁报警使能
    public int shackleAlarmEnable;
    //lockCylinderAlarmEnable	锁舌未伸出报警使能
    public int lockCylinderAlarmEnable;

    //antilockEnable 	反锁报警使能
    public int antilockEnable;

    //lockCoverAlarmEnable 	防撬报警使能
    public int lockCoverAlarmEnable;

    //systemLanguage     	系统语言
    public int systemLanguage;

    public int getAntilockEnable() {
        return antilockEnable;
    }

    public int getKeyId() {
        return keyId;
    }

    public int getKeyType() {
        return keyType;
    }

    public int getLockCoverAlarmEnable() {
        return lockCoverAlarmEnable;
    }

    public int getLockCylinderAlarmEnable() {
        return lockCylinderAlarmEnable;
    }

    @Override
    public Map<String, Object> getMap() {
        // The parent's entries are copied into a fresh HashMap, so the puts below never change the
        // map that super.getMap returned. Any parent entry whose key matches one of the names
        // below is overwritten by the value put here.
        Map<String, Object> map = new HashMap<>(super.getMap());
        // The map uses its own key names. keyId goes out as operLockKeyId, and antilockEnable
        // below goes out as antiLockEnable with a capital L, so readers of the map must look up
        // these keys, not the field names.
        map.put("operLockKeyId", keyId);
        map.put("openMode", openMode);
        map.put("normallyOpenMode", normallyOpenMode);
        map.put("volumeEnable", volumeEnable);
        map.put("systemVolume", systemVolume);
        map.put("shackleAlarmEnable", shackleAlarmEnable);
        map.put("lockCylinderAlarmEnable", lockCylinderAlarmEnable);
        map.put("antiLockEnable", antilockEnable);
        map.put("lockCoverAlarmEnable", lockCoverAlarmEnable);
        map.put("systemLanguage", systemLanguage);
        // Values are boxed to Integer. A field that was never set keeps Java's default of 0, so
        // the map cannot tell an unset parameter from one reported as 0.
        return map;
    }

    public int getNormallyOpenMode() {
        return normallyOpenMode;
    }

    public int getOpenMode() {
        return openMode;
    }

    public int getShackleAlarmEnable() {
        return shackleAlarmEnable;
    }

    public int getSystemLanguage() {
        return systemLanguage;
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public int getVolumeEnable() {
        return volumeEnable;
    }

    public void setAntilockEnable(int antilockEnable) {
        this.antilockEnable = antilockEnable;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setLockCoverAlarmEnable(int lockCoverAlarmEnable) {
        this.lockCoverAlarmEnable = lockCoverAlarmEnable;
    }

    public void setLockCylinderAlarmEnable(int lockCylinderAlarmEnable) {
        this.lockCylinderAlarmEnable = lockCylinderAlarmEnable;
    }

    public void setNormallyOpenMode(int normallyOpenMode) {
        this.normallyOpenMode = normallyOpenMode;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }

    public void setShackleAlarmEnable(int shackleAlarmEnable) {
        this.shackleAlarmEnable = shackleAlarmEnable;
    }

    public void setSystemLanguage(int systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    public void setVolumeEnable(int volumeEnable) {
        this.volumeEnable = volumeEnable;
    }
}
