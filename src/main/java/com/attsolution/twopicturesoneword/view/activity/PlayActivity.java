/*
 * Hosts the game's fragments in the activity's content view. It shows the question screen at start
 * and on each later call to showQuestionFragment, the true-answer screen after a right answer, and
 * a toast after a wrong one. Each showFragment call replaces the whole content fragment.
 */
package com.attsolution.twopicturesoneword.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.widget.Toast;

import com.attsolution.twopicturesoneword.R;

import unnamed.GameManager;
import unnamed.QuestionFragment;
import unnamed.TrueAnswerFragment;

public class PlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showQuestionFragment();
        }
    }

    public void showQuestionFragment() {
        GameManager gameManager = GameManager.getInstance();
        // An answered question moves the index on by one and clears the answered flag. An
        // unanswered one is shown again, so reopening the game resumes the same question.
        if (gameManager.isAnswered()) {
            gameManager.nextQuestion();
        }
        gameManager.setQuestionInProgress(true);
        showFragment(new QuestionFragment());
    }

    public void showTrueAnswer() {
        showFragment(new TrueAnswerFragment());
    }

    public void showWrongAnswer() {
        Toast.makeText(this, R.string.wrong_answer, Toast.LENGTH_SHORT).show();
    }

    public void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
