package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

/**
 * Stand-in for the uni-app runtime's module base: the host sets the instance before it calls a
 * module's methods.
 */
public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
