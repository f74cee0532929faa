package unnamed;

import android.app.Activity;

/** Hands each hint, with its cost, to the listener. */
public class HintHelper {
    /** Cost of each hint: show a char, show word 1, show word 2, remove question, share, watch video. */
    public static final int[] HINT_COSTS = {10, 20, 20, 50, 0, 0};
    /** Coins credited for a watched video. */
    public static final int VIDEO_REWARD = 20;

    public final Activity activity;
    public HintListener hintListener;

    public HintHelper(Activity activity) {
        this.activity = activity;
    }

    public void setHintListener(HintListener hintListener) {
        this.hintListener = hintListener;
    }

    public void useHint(int hint) {
        hintListener.onHintUsed(hint, HINT_COSTS[hint]);
    }

    public interface HintListener {
        void onHintUsed(int hint, int cost);
    }
}
