// Stand-in for the Mintegral SDK's listener of a rewarded video (what MBRewardVideoHandler.setRewardVideoListener takes).
package com.mbridge.msdk.out;

public interface RewardVideoListener {
}
