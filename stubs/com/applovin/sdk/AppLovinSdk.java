// Stand-in for the AppLovin SDK's entry point (com.applovin.sdk.AppLovinSdk). AppLovin is not in this
// build: there is no instance.
package com.applovin.sdk;

import android.content.Context;

public abstract class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) {
        return null;
    }

    public abstract AppLovinAdService getAdService();
}
