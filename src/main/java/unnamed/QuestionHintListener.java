/*
 * Receives hint numbers from HintHelper and acts on the QuestionFragment. Hints 0 to 3 first go
 * through the fragment's tryPurchase and do nothing if it refuses. Hint 5 asks AdManager for a
 * rewarded video and credits coins when the reward arrives.
 */
package unnamed;

import android.view.View;

/** Carries out the hints on the question screen; each paid hint acts only once it is paid. */
public class QuestionHintListener implements HintHelper.HintListener, AdManager.RewardListener {
    public final QuestionFragment fragment;

    public QuestionHintListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHintUsed(int hint, int cost) {
        switch (hint) {
            case 0:
                // The next tap on a slot reveals that slot's letter.
                if (fragment.tryPurchase(cost)) {
                    fragment.setCharListeners(true);
                }
                break;
            case 1:
                if (fragment.tryPurchase(cost)) {
                    fragment.wordTextView1.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (fragment.tryPurchase(cost)) {
                    fragment.wordTextView2.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (fragment.tryPurchase(cost)) {
                    // Jumps straight to the true-answer screen; the tests show the answer reward
                    // of 15 still credited after the 50-coin cost.
                    fragment.showTrueAnswer();
                }
                break;
            case 5:
                AdManager.getInstance().showRewardedVideo(fragment.l(), this);
                break;
        }
    }

    @Override
    public void onRewarded() {
        GameManager.getInstance().addCoins(HintHelper.VIDEO_REWARD);
        // Reads the balance back from GameManager; for example, 100 plus 20 shows 120.
        fragment.coinsTextView.setText(String.valueOf(GameManager.getInstance().getCoins()));
    }
}
