// Stand-in for the Mintegral SDK's rewarded-video loader (com.mbridge.msdk.out.MBRewardVideoHandler).
// Mintegral is not in this build: no video loads, so none is ever ready.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
    }

    public void load() {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
