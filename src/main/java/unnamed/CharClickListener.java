package unnamed;

import android.view.View;
import android.widget.Button;

/** The "show a char" hint's tap on a slot: puts the slot's right letter there and locks it. */
public class CharClickListener implements View.OnClickListener {
    public final QuestionFragment fragment;
    public final int position;

    public CharClickListener(QuestionFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A locked slot already holds its right letter; the hint waits for another slot.
        if (fragment.charLocked[position]) {
            return;
        }
        String rightChar = fragment.answerWords[position];
        // Empties the slot and shows again the button of the letter it held.
        fragment.clearCharSlot(position);
        for (Button button : fragment.charButtons) {
            if (button.getText().toString().equals(rightChar) && button.getVisibility() == View.VISIBLE) {
                fragment.setViewVisible(button, false);
                break;
            }
        }
        fragment.charTextViews[position].setText(rightChar);
        fragment.charLocked[position] = true;
        fragment.setCharListeners(false);
        fragment.checkAnswer();
    }
}
