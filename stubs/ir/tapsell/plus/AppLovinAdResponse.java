// Stand-in for the Tapsell Plus SDK's loaded AppLovin ad.
package ir.tapsell.plus;

public class AppLovinAdResponse {
}
