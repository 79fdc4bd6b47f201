/*
 * Passes each earned-reward event through to the listener given at construction, with the same
 * RewardItem. A null listener is tolerated, and the event is then dropped without a trace.
 */
package thirdparty;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardListenerWrapper implements OnUserEarnedRewardListener {
    public final OnUserEarnedRewardListener listener;

    public RewardListenerWrapper(OnUserEarnedRewardListener onUserEarnedRewardListener) {
        listener = onUserEarnedRewardListener;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        if (listener != null) {
            listener.onUserEarnedReward(rewardItem);
        }
    }
}
