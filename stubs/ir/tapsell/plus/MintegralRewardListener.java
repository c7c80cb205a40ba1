// Stand-in for the Tapsell Plus SDK's Mintegral rewarded-video listener.
package ir.tapsell.plus;

import com.mbridge.msdk.out.RewardVideoListener;

public class MintegralRewardListener implements RewardVideoListener {
}
