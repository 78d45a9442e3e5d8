/*
 * Gathers a lock's descriptive values in one mutable object. It uses string fields such as mac,
 * ver and dnaAes128Key, int fields for the many numeric values, and two long fields for function
 * sets. Every field has a getter and setter that pass the value through with no checks, conversion
 * or defaults, so strings start null and numbers start at 0. The deviceDnaInfoStr string sits
 * beside the separate values, and nothing here derives either one from the other, so keeping them
 * consistent is up to whoever fills the object.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

/**
 * A lock's DNA: identity, keys and functions. The JSON form binds by the field names of PipeFieldParser.FIELD_NAMES.
 */
public class DnaInfo {

    /**
     * Held in its own field and never parsed in this class, so updating it leaves the other fields
     * unchanged.
     */
    private String deviceDnaInfoStr;
    /**
     * The version and flag are kept as Strings, unlike the int protocolVer and functionFlag fields
     * below.
     */
    private String ver;
    private String flag;
    private String mac;
    private String initTag;
    /**
     * An int, while hardWareVer and softWareVer beside it are Strings.
     */
    private int deviceType;
    private String hardWareVer;
    private String softWareVer;
    private int protocolVer;
    private int appCmdSets;
    /**
     * Stored as a String; nothing here checks its length or format.
     */
    private String dnaAes128Key;
    /**
     * These three authorization values are Strings, null until set.
     */
    private String authorizedRoot;
    private String authorizedUser;
    private String authorizedTempUser;
    /**
     * The field name rFMoudleType gives accessors getrFMoudleType and setrFMoudleType, with a
     * lowercase r after get and set.
     */
    private int rFMoudleType;
    private int lockFunctionType;
    private int maximumVolume;
    private int maximumUserNum;
    private int menuFeature;
    /**
     * Spelled fingerPrintfNum, and the accessors keep that spelling.
     */
    private int fingerPrintfNum;
    private int projectID;
    /**
     * This is the only field name that starts with an uppercase letter; its accessors are
     * getRFModuleMac and setRFModuleMac.
     */
    private String RFModuleMac;
    private int motorDriverMode;
    private int motorSetMenuFunction;
    /**
     * Spelled moudleFunction, and the accessors keep that spelling.
     */
    private int moudleFunction;
    private int bleActiveTimes;
    /**
     * These module versions are ints, unlike the String hardWareVer and softWareVer fields.
     */
    private int moduleSoftwareVer;
    private int moduleHardwareVer;
    private int passwordNumRange;
    private int offlinePasswordVer;
    private int supportSystemLanguage;
    private int hotelFunctionEn;
    /**
     * Spelled schoolOpenNormorl, and the accessors keep that spelling.
     */
    private int schoolOpenNormorl;
    private int cabinetLock;
    /**
     * With lockNetSystemFunction, one of only two long fields here, so both hold wider values than
     * the int fields.
     */
    private long lockSystemFunction;
    private long lockNetSystemFunction;
    private int bleSmartCardNfcFunction;
    private int wisapartmentCardFunction;
    private int lockCompanyId;
    private int functionFlag;
    /**
     * Kept separate from supportSystemLanguage; neither value is checked against the other.
     */
    private int sysLanguage;
    private int keyAddMenuType;

    public String getDeviceDnaInfoStr() {
        return deviceDnaInfoStr;
    }

    public void setDeviceDnaInfoStr(String deviceDnaInfoStr) {
        this.deviceDnaInfoStr = deviceDnaInfoStr;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getInitTag() {
        return initTag;
    }

    public void setInitTag(String initTag) {
        this.initTag = initTag;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getHardWareVer() {
        return hardWareVer;
    }

    public void setHardWareVer(String hardWareVer) {
        this.hardWareVer = hardWareVer;
    }

    public String getSoftWareVer() {
        return softWareVer;
    }

    public void setSoftWareVer(String softWareVer) {
        this.softWareVer = softWareVer;
    }

    public int getProtocolVer() {
        return protocolVer;
    }

    public void setProtocolVer(int protocolVer) {
        this.protocolVer = protocolVer;
    }

    public int getAppCmdSets() {
        return appCmdSets;
    }

    public void setAppCmdSets(int appCmdSets) {
        this.appCmdSets = appCmdSets;
    }

    public String getDnaAes128Key() {
        return dnaAes128Key;
    }

    public void setDnaAes128Key(String dnaAes128Key) {
        this.dnaAes128Key = dnaAes128Key;
    }

    public String getAuthorizedRoot() {
        return authorizedRoot;
    }

    public void setAuthorizedRoot(String authorizedRoot) {
        this.authorizedRoot = authorizedRoot;
    }

    public String getAuthorizedUser() {
        return authorizedUser;
    }

    public void setAuthorizedUser(String authorizedUser) {
        this.authorizedUser = authorizedUser;
    }

    public String getAuthorizedTempUser() {
        return authorizedTempUser;
    }

    public void setAuthorizedTempUser(String authorizedTempUser) {
        this.authorizedTempUser = authorizedTempUser;
    }

    public int getrFMoudleType() {
        return rFMoudleType;
    }

    public void setrFMoudleType(int rFMoudleType) {
        this.rFMoudleType = rFMoudleType;
    }

    public int getLockFunctionType() {
        return lockFunctionType;
    }

    public void setLockFunctionType(int lockFunctionType) {
        this.lockFunctionType = lockFunctionType;
    }

    public int getMaximumVolume() {
        return maximumVolume;
    }

    public void setMaximumVolume(int maximumVolume) {
        this.maximumVolume = maximumVolume;
    }

    public int getMaximumUserNum() {
        return maximumUserNum;
    }

    public void setMaximumUserNum(int maximumUserNum) {
        this.maximumUserNum = maximumUserNum;
    }

    public int getMenuFeature() {
        return menuFeature;
    }

    public void setMenuFeature(int menuFeature) {
        this.menuFeature = menuFeature;
    }

    public int getFingerPrintfNum() {
        return fingerPrintfNum;
    }

    public void setFingerPrintfNum(int fingerPrintfNum) {
        this.fingerPrintfNum = fingerPrintfNum;
    }

    public int getProjectID() {
        return projectID;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public String getRFModuleMac() {
        return RFModuleMac;
    }

    public void setRFModuleMac(String RFModuleMac) {
        this.RFModuleMac = RFModuleMac;
    }

    public int getMotorDriverMode() {
        return motorDriverMode;
    }

    public void setMotorDriverMode(int motorDriverMode) {
        this.motorDriverMode = motorDriverMode;
    }

    public int getMotorSetMenuFunction() {
        return motorSetMenuFunction;
    }

    public void setMotorSetMenuFunction(int motorSetMenuFunction) {
        this.motorSetMenuFunction = motorSetMenuFunction;
    }

    public int getMoudleFunction() {
        return moudleFunction;
    }

    public void setMoudleFunction(int moudleFunction) {
        this.moudleFunction = moudleFunction;
    }

    public int getBleActiveTimes() {
        return bleActiveTimes;
    }

    public void setBleActiveTimes(int bleActiveTimes) {
        this.bleActiveTimes = bleActiveTimes;
    }

    public int getModuleSoftwareVer() {
        return moduleSoftwareVer;
    }

    public void setModuleSoftwareVer(int moduleSoftwareVer) {
        this.moduleSoftwareVer = moduleSoftwareVer;
    }

    public int getModuleHardwareVer() {
        return moduleHardwareVer;
    }

    public void setModuleHardwareVer(int moduleHardwareVer) {
        this.moduleHardwareVer = moduleHardwareVer;
    }

    public int getPasswordNumRange() {
        return passwordNumRange;
    }

    public void setPasswordNumRange(int passwordNumRange) {
        this.passwordNumRange = passwordNumRange;
    }

    public int getOfflinePasswordVer() {
        return offlinePasswordVer;
    }

    public void setOfflinePasswordVer(int offlinePasswordVer) {
        this.offlinePasswordVer = offlinePasswordVer;
    }

    public int getSupportSystemLanguage() {
        return supportSystemLanguage;
    }

    public void setSupportSystemLanguage(int supportSystemLanguage) {
        this.supportSystemLanguage = supportSystemLanguage;
    }

    public int getHotelFunctionEn() {
        return hotelFunctionEn;
    }

    public void setHotelFunctionEn(int hotelFunctionEn) {
        this.hotelFunctionEn = hotelFunctionEn;
    }

    public int getSchoolOpenNormorl() {
        return schoolOpenNormorl;
    }

    public void setSchoolOpenNormorl(int schoolOpenNormorl) {
        this.schoolOpenNormorl = schoolOpenNormorl;
    }

    public int getCabinetLock() {
        return cabinetLock;
    }

    public void setCabinetLock(int cabinetLock) {
        this.cabinetLock = cabinetLock;
    }

    public long getLockSystemFunction() {
        return lockSystemFunction;
    }

    public void setLockSystemFunction(long lockSystemFunction) {
        this.lockSystemFunction = lockSystemFunction;
    }

    public long getLockNetSystemFunction() {
        return lockNetSystemFunction;
    }

    public void setLockNetSystemFunction(long lockNetSystemFunction) {
        this.lockNetSystemFunction = lockNetSystemFunction;
    }

    public int getBleSmartCardNfcFunction() {
        return bleSmartCardNfcFunction;
    }

    public void setBleSmartCardNfcFunction(int bleSmartCardNfcFunction) {
        this.bleSmartCardNfcFunction = bleSmartCardNfcFunction;
    }

    public int getWisapartmentCardFunction() {
        return wisapartmentCardFunction;
    }

    public void setWisapartmentCardFunction(int wisapartmentCardFunction) {
        this.wisapartmentCardFunction = wisapartmentCardFunction;
    }

    public int getLockCompanyId() {
        return lockCompanyId;
    }

    public void setLockCompanyId(int lockCompanyId) {
        this.lockCompanyId = lockCompanyId;
    }

    public int getFunctionFlag() {
        return functionFlag;
    }

    public void setFunctionFlag(int functionFlag) {
        this.functionFlag = functionFlag;
    }

    public int getSysLanguage() {
        return sysLanguage;
    }

    public void setSysLanguage(int sysLanguage) {
        this.sysLanguage = sysLanguage;
    }

    public int getKeyAddMenuType() {
        return keyAddMenuType;
    }

    public void setKeyAddMenuType(int keyAddMenuType) {
        this.keyAddMenuType = keyAddMenuType;
    }
}
