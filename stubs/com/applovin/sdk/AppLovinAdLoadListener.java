// Stand-in for the AppLovin SDK's ad load listener (com.applovin.sdk.AppLovinAdLoadListener).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
}
