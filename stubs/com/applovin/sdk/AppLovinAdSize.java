// Stand-in for the AppLovin SDK's banner size (com.applovin.sdk.AppLovinAdSize). AppLovin is not in
// this build.
package com.applovin.sdk;

public class AppLovinAdSize {
}
