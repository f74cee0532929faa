/*
 * Shows the coin balance and a button that plays a rewarded video. When the video reports a
 * reward, the activity credits VIDEO_REWARD coins through GameManager and shows the new balance.
 */
package com.attsolution.twopicturesoneword.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.attsolution.twopicturesoneword.R;

import unnamed.AdManager;
import unnamed.GameManager;
import unnamed.HintHelper;

public class EarnCoinsActivity extends Activity implements View.OnClickListener, AdManager.RewardListener {
    public TextView coinsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_coins);
        coinsTextView = findViewById(R.id.tv_coins);
        // The balance comes from SharedPreferences through GameManager, so it matches what the
        // play screen reads.
        coinsTextView.setText(String.valueOf(GameManager.getInstance().getCoins()));
        findViewById(R.id.btn_watch_video).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance().showRewardedVideo(this, this);
    }

    @Override
    public void onRewarded() {
        GameManager.getInstance().addCoins(HintHelper.VIDEO_REWARD);
        // The label reads the balance back instead of adding locally, so it shows the stored sum;
        // for example, 100 plus 20 shows 120.
        coinsTextView.setText(String.valueOf(GameManager.getInstance().getCoins()));
    }
}
