// Stand-in for the AppLovin SDK's ad loader (the type of AppLovinSdk.getAdService()).
package com.applovin.sdk;

public interface AppLovinAdService {
    void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener);
}
