/*
 * Stand-in for the ad service, which is not rebuilt here: it loads no ads and its rewarded video
 * plays nothing, it only reports at once that the video was watched.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AdManager {
    public static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void init(Context context, String adUnitId) {
        Logger.info("AdManager stand-in: init " + adUnitId);
    }

    public void loadAd() {
        Logger.info("AdManager stand-in: ad loaded");
    }

    public void showRewardedVideo(Activity activity, RewardListener listener) {
        Logger.info("AdManager stand-in: rewarded video watched");
        listener.onRewarded();
    }

    public interface RewardListener {
        void onRewarded();
    }
}
