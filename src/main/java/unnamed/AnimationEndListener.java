/*
 * Waits for the win animation on a QuestionFragment to finish, then clears the letters' animations
 * and switches to the true-answer screen. It ignores start and repeat events.
 */
package unnamed;

import android.view.animation.Animation;

/** Shows the true answer once the win animation ends. */
public class AnimationEndListener implements Animation.AnimationListener {
    public final QuestionFragment fragment;

    public AnimationEndListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.clearCharAnimations();
        fragment.showTrueAnswer();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
