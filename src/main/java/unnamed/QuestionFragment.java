/*
 * Runs one round of a two-picture word puzzle. setupViews reads the current question from
 * GameManager, shows both pictures and word labels, opens one answer slot per answer entry and
 * fills fourteen choice buttons with the answer entries plus random filler letters. Every click
 * goes through onClick, which tries choice buttons first, then answer slots, then the action
 * buttons. Tapping a choice moves its text into the first empty slot. Tapping a filled, unlocked
 * slot empties it and restores a matching hidden button. Once every slot holds text, checkAnswer
 * compares the slots with the answer and plays an animation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.attsolution.twopicturesoneword.MyApplication;
import com.attsolution.twopicturesoneword.R;
import com.attsolution.twopicturesoneword.view.activity.EarnCoinsActivity;
import com.attsolution.twopicturesoneword.view.activity.PlayActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 查看和回答问题
 */
public class QuestionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Hiển thị các câu trả lời của câu hỏi
     */
    public TextView[] charTextViews;

    /**
     * These touchable views show the choices and are used to insert into selection answer
     */
    public Button[] charButtons;

    /**
     * Chars which are placed on their right position and cannot be cleared
     */
    public boolean[] charLocked;
    /**
     * Labels for the question's two words, filled from getWord1 and getWord2 in setupViews.
     */
    public TextView wordTextView1;
    public TextView wordTextView2;
    /**
     * The answer split on underscores, one entry per slot. For an answer "C_A_T" this holds "C",
     * "A", "T". isAnswerCorrect compares these with slots 0 to 2, and buildChoices copies them
     * into the choice list.
     */
    public String[] answerWords;
    /**
     * Number of answer slots in use, taken from Question.getLength. Loops over slots stop here, so
     * slot views beyond it are never read.
     */
    public int charCount;
    /**
     * Texts of the fourteen choice buttons, in button order: choices.get(i) labels charButtons[i].
     */
    public List<String> choices;

    /**
     * Shows the coin balance. It is refreshed in setupViews, in W and after a successful
     * tryPurchase.
     */
    public TextView coinsTextView;

    /**
     * Created on the first action click, so it stays null until then.
     */
    public HintHelper hintHelper;

    /**
     * Source of the filler letters in buildChoices.
     */
    public Random random = new Random();

    /**
     * R.id of the answer char slots
     */
    public static final int[] charTextViewIds = {
            R.id.tv_char_1,     // 0
            R.id.tv_char_2,     // 1
            R.id.tv_char_3,     // 2
            R.id.tv_char_4,     // 3
            R.id.tv_char_5,
            R.id.tv_char_6,
            R.id.tv_char_7,
            R.id.tv_char_8,
            R.id.tv_char_9,
            R.id.tv_char_10,
            R.id.tv_char_11,
            R.id.tv_char_12,
            R.id.tv_char_13,
            R.id.tv_char_14
    };

    /**
     * Choice button ids. Index i becomes charButtons[i], and this array's length of fourteen sets
     * how many choices buildChoices returns.
     */
    public static final int[] charButtonIds = {
            R.id.btn_char_1,     // 0
            R.id.btn_char_2,     // 1
            R.id.btn_char_3,     // 2
            R.id.btn_char_4,     // 3
            R.id.btn_char_5,     // 4
            R.id.btn_char_6,
            R.id.btn_char_7,
            R.id.btn_char_8,
            R.id.btn_char_9,
            R.id.btn_char_10,
            R.id.btn_char_11,
            R.id.btn_char_12,
            R.id.btn_char_13,
            R.id.btn_char_14
    };

    /**
     * Built with this fragment when the fragment is constructed, then handed to the HintHelper
     * when that is created.
     */
    public HintHelper.HintListener hintListener = new QuestionHintListener(this);

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_questions;
    }

    /**
     * Start init components of this fragment
     */
    @Override
    public void setupViews() {
        // The question must exist and fit in the fourteen slots. Otherwise the method logs and
        // returns before any view is set up, leaving the slot and button arrays null.
        GameManager gameManager = GameManager.getInstance();
        Question question = gameManager.getCurrentQuestion();
        if (question == null || question.getLength() > charTextViewIds.length) {
            Logger.error("Question is null or has length is greater than MAX LENGTH: "
                    + charTextViewIds.length);
            return;
        }

        // The question index is zero-based, so index 0 is shown as level 1.
        final String questionNumber = a(R.string.level) + " " + (gameManager.getCurrentQuestionIndex() + 1);

        ((TextView) rootView.findViewById(R.id.tv_question_number)).setText(questionNumber);
        coinsTextView = rootView.findViewById(R.id.tv_coins);
        coinsTextView.setText(String.valueOf(gameManager.getCoins()));

        Logger.info("Current question info: " + question.toString());

        // Both picture URLs come from the question id with the suffixes _1.jpg and _2.jpg. Picasso
        // loads them into the two image views.
        String imgUri = ImageConstants.BASE_URL + "/" + question.getId() + "_1.jpg";
        String imgUri2 = ImageConstants.BASE_URL + "/" + question.getId() + "_2.jpg";
        Logger.debug("Link Pic 1: " + imgUri);
        Logger.debug("Link Pic 2: " + imgUri2);
        Logger.debug("Start init components questions fragment");
        final ImageView picture1 = rootView.findViewById(R.id.iv_picture_1);
        Picasso.with(l()).load(imgUri).into(picture1);

        final ImageView picture2 = rootView.findViewById(R.id.iv_picture_2);
        Picasso.with(l()).load(imgUri2).into(picture2);

        wordTextView1 = rootView.findViewById(R.id.tv_word_1);
        wordTextView1.setText(question.getWord1());

        wordTextView2 = rootView.findViewById(R.id.tv_word_2);
        wordTextView2.setText(question.getWord2());

        // Only the first charCount slot views are looked up and made visible. The remaining slot
        // views keep their layout state.
        charCount = question.getLength();
        charTextViews = new TextView[charCount];
        charLocked = new boolean[charCount];
        for (int i = 0; i < charTextViews.length; i++) {
            initCharSlot(i);
        }

        // answerWords must be set before buildChoices runs, because buildChoices reads it.
        answerWords = question.getAnswer().split("_");

        choices = buildChoices();
        // All fourteen buttons are set up whatever the answer length, so choices must hold at
        // least fourteen entries.
        charButtons = new Button[charButtonIds.length];
        for (int i = 0; i < charButtons.length; i++) {
            initChoiceButton(i);
        }

        rootView.findViewById(R.id.btn_show_a_char).setOnClickListener(this);
        rootView.findViewById(R.id.btn_show_word_1).setOnClickListener(this);
        rootView.findViewById(R.id.btn_show_word_2).setOnClickListener(this);
        rootView.findViewById(R.id.btn_remove_question).setOnClickListener(this);
        // The share button is hidden. The other action buttons and the coins label route their
        // clicks to onClick.
        rootView.findViewById(R.id.btn_share).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_watch_video).setOnClickListener(this);
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);

        rootView.findViewById(R.id.tv_coins).setOnClickListener(this);

        // Init google ads
        AdManager.getInstance().init(MyApplication.getContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdManager.getInstance().loadAd();

        Logger.debug("End init components questions fragment");
    }

    /**
     * Binds button pos to its id and to the choice at the same index; pos must be below
     * choices.size().
     */
    public void initChoiceButton(int pos) {
        charButtons[pos] = rootView.findViewById(charButtonIds[pos]);
        charButtons[pos].setText(choices.get(pos));
        charButtons[pos].setOnClickListener(this);
    }

    /**
     * Makes slot pos visible, clickable and unlocked. Its text is not cleared here.
     */
    public void initCharSlot(int pos) {
        charTextViews[pos] = rootView.findViewById(charTextViewIds[pos]);
        charTextViews[pos].setVisibility(View.VISIBLE);
        charTextViews[pos].setOnClickListener(this);
        charLocked[pos] = false;
    }

    /**
     * Returns early while any slot is empty, so the answer is judged only once all slots are
     * filled. On success the slots are recolored with char_text_color.
     */
    public final void checkAnswer() {
        for (TextView charTextView : charTextViews) {
            if (charTextView.getText().length() == 0) {
                return;
            }
        }

        final boolean isAnswer = isAnswerCorrect();

        // Correct answer, play the win animation and recolor the chars
        if (isAnswer) {
            Analytics.getInstance().trackCorrectAnswer();
            playAnimation(true, R.anim.anim_shake_win);

            // Set text color if answer is correct
            int correctColor = C().getColor(R.color.char_text_color);
            setCharTextColor(correctColor);

            Logger.verbose("Answer is correct!");
        } else {
            // Wrong answer, play shaking animation
            Analytics.getInstance().trackWrongAnswer();
            playAnimation(false, R.anim.anim_shake_win);

            Logger.error("Answer is not correct!");
        }
    }

    public final void setCharTextColor(int color) {
        for (TextView charTextView : charTextViews) {
            charTextView.setTextColor(color);
        }
    }

    /**
     * Clear animations of chars
     */
    public final void clearCharAnimations() {
        for (TextView charTextView : charTextViews) {
            charTextView.clearAnimation();
        }
    }

    /**
     * For a correct answer each slot gets its own CharClickListener bound to its index. Otherwise
     * the slots go back to this fragment, whose onClick clears them.
     */
    public final void setCharListeners(boolean isTrueAnswer) {
        if (!isTrueAnswer) {
            for (int i = 0; i < charTextViews.length; i++) {
                charTextViews[i].setOnClickListener(this);
            }
        } else {
            for (int i = 0; i < charTextViews.length; i++) {
                charTextViews[i].setOnClickListener(new CharClickListener(this, i));
            }
        }
    }

    /**
     * @param isTrueAnswer {@code true} if the animation is played for a true answer, else false
     */
    public final void playAnimation(final boolean isTrueAnswer, int effect) {
        // One Animation instance is shared by all slots. An AnimationEndListener is attached only
        // for a correct answer.
        Animation shakeAnimation = AnimationUtils.loadAnimation(MyApplication.getContext(), effect);
        if (isTrueAnswer) {
            shakeAnimation.setAnimationListener(new AnimationEndListener(this));
        }

        for (TextView charTextView : charTextViews) {
            charTextView.startAnimation(shakeAnimation);
        }
    }

    /**
     * Fill char button's content to slot
     * @param choice views whose content will be put to answer slot
     */
    public final void fillCharSlot(Button choice) {
        // If every slot is full, the button stays visible and no check runs. Otherwise the button
        // is hidden and made unclickable, then the answer is checked.
        boolean isInserted = fillFirstEmptySlot(choice.getText());
        if (!isInserted) {
            return;
        }

        setViewVisible(choice, false);
        checkAnswer();
    }

    /**
     * Chỉ chèn chữ cái vào các vị trí còn trống
     *
     * @param seq chữ cái được chọn
     * @return {@code false} nếu slot đầy, ngược lại {@code true}
     */
    public final boolean fillFirstEmptySlot(CharSequence seq) {
        // Scans slots from left to right, so the text goes to the lowest-index empty slot. With
        // slots "A", "", "" a new "B" lands in slot 1.
        for (int i = 0; i < charCount; i++) {
            if (charTextViews[i].getText().toString().isEmpty()) {
                charTextViews[i].setText(seq);
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @param isShown {@code true} nếu hiện, hoặc {@code false} để ẩn
     */
    public final void setViewVisible(View v, boolean isShown) {
        // Hiding uses INVISIBLE rather than GONE, so the button keeps its place in the layout. Its
        // listener is removed so it cannot be tapped.
        if (isShown) {
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(this);
        } else {
            v.setVisibility(View.INVISIBLE);
            v.setOnClickListener(null);
        }
    }

    /**
     * Build choice char list from answer char list
     *
     * @return choice list which contains all chars of answer and randomly generated chars
     */
    public List<String> buildChoices() {
        // The entries are copied into a new ArrayList because Arrays.asList returns a fixed-size
        // list that cannot take add.
        List<String> answerCharList = new ArrayList<String>(Arrays.asList(answerWords));

        // With fourteen buttons and a three-entry answer this gives eleven fillers, for a list of
        // fourteen. Letters are drawn independently, so fillers may repeat each other or the
        // answer letters.
        int numOfRandomNeeded = charButtonIds.length - answerWords.length;
        String fillerLetters = "ABCDEGHIKLMNOPQRSTUVXY";

        for (int i = 0; i < numOfRandomNeeded; i++) {
            answerCharList.add(String.valueOf(fillerLetters.charAt(random.nextInt(fillerLetters.length()))));
        }

        // Shuffling mixes the answer entries among the fillers, so button order gives no hint.
        Collections.shuffle(answerCharList);

        return answerCharList;
    }

    /**
     * Compares slot i with answerWords[i] for each of the charCount slots and stops at the first
     * mismatch.
     */
    public final boolean isAnswerCorrect() {
        for (int i = 0; i < charCount; i++) {
            String answerChar = answerWords[i];
            TextView charTextView = charTextViews[i];

            if (!answerChar.equals(charTextView.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The entrance of all click actions.
     *
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        // Order matters here. A choice button or slot id is consumed before the action switch, and
        // handleCharSlotClick returns true for every slot id, even for empty or locked slots.
        Analytics.getInstance().trackClick();
        if (handleCharButtonClick(v)) {
            return;
        }
        if (handleCharSlotClick(v)) {
            return;
        }
        handleActionClick(v);
    }

    /**
     * Handle the clicking event of view representing for chars, clicking on them will
     * insert char content to the corresponding slot.
     *
     * @param v clicked view
     * @return {@code true} if an view representing for char is clicked, otherwise {@code false}
     */
    public final boolean handleCharButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_char_1:
            case R.id.btn_char_2:
            case R.id.btn_char_3:
            case R.id.btn_char_4:
            case R.id.btn_char_5:
            case R.id.btn_char_6:
            case R.id.btn_char_7:
            case R.id.btn_char_8:
            case R.id.btn_char_9:
            case R.id.btn_char_10:
            case R.id.btn_char_11:
            case R.id.btn_char_12:
            case R.id.btn_char_13:
            case R.id.btn_char_14:
                fillCharSlot((Button)v);
                return true;

            default:
                return false;
        }
    }

    /**
     * Handle the clicking event of char slot, clicking on them will clear the slot
     * @param v clicked view
     * @return {@code true} if a char slot is clicked, otherwise {@code false}
     */
    public final boolean handleCharSlotClick(View v) {
        // Each slot id maps to its zero-based index in charTextViewIds.
        switch (v.getId()) {
            case R.id.tv_char_1:
                return clearCharSlot(0);
            case R.id.tv_char_2:
                return clearCharSlot(1);
            case R.id.tv_char_3:
                return clearCharSlot(2);
            case R.id.tv_char_4:
                return clearCharSlot(3);
            case R.id.tv_char_5:
                return clearCharSlot(4);
            case R.id.tv_char_6:
                return clearCharSlot(5);
            case R.id.tv_char_7:
                return clearCharSlot(6);
            case R.id.tv_char_8:
                return clearCharSlot(7);
            case R.id.tv_char_9:
                return clearCharSlot(8);
            case R.id.tv_char_10:
                return clearCharSlot(9);
            case R.id.tv_char_11:
                return clearCharSlot(10);
            case R.id.tv_char_12:
                return clearCharSlot(11);
            case R.id.tv_char_13:
                return clearCharSlot(12);
            case R.id.tv_char_14:
                return clearCharSlot(13);
            default:
                return false;
        }
    }

    /**
     * Clears the slot and shows its char button again, unless the slot is locked.
     *
     * @param position position of slot which is cleared out
     * @return {@code true}, the click is always handled
     */
    public final boolean clearCharSlot(int position) {
        // A locked or empty slot is left unchanged, but the click still counts as handled.
        if (charLocked[position]) {
            return true;
        }
        TextView charTextView = charTextViews[position];
        String clickedText = charTextView.getText().toString();
        if (clickedText.isEmpty()) {
            return true;
        }

        // Restores the first hidden button with the same text. With duplicate letters any such
        // button will do, since their texts are equal. The INVISIBLE check keeps a visible button
        // with the same letter from being picked.
        for (int i = 0; i < charButtons.length; i++) {
            Button button = charButtons[i];
            if (button.getText().toString().equals(clickedText) && button.getVisibility() == View.INVISIBLE) {
                setViewVisible(button, true);
                break;
            }
        }

        charTextView.setText("");
        return true;
    }

    /**
     * Handle the clicking events of action buttons such as back, get more coins, hint, ...
     * @param v clicked view
     */
    public final void handleActionClick(View v) {
        // The helper is built on first use and given the listener, so every hint request reports
        // back through hintListener.
        if (hintHelper == null) {
            hintHelper = new HintHelper(l());
            hintHelper.setHintListener(hintListener);
        }

        switch (v.getId()) {
            // Hint codes passed to useHint run from 0 to 5 in this order: show char, word 1, word
            // 2, remove question, share, watch video.
            case R.id.btn_show_a_char:
                hintHelper.useHint(0);
                break;

            case R.id.btn_show_word_1:
                hintHelper.useHint(1);
                break;
            case R.id.btn_show_word_2:
                hintHelper.useHint(2);
                break;
            case R.id.btn_remove_question:
                hintHelper.useHint(3);
                break;
            case R.id.btn_share:
                hintHelper.useHint(4);
                break;

            case R.id.btn_watch_video:
                hintHelper.useHint(5);
                break;
            case R.id.btn_back:
                l().onBackPressed();
                break;
            // Tapping the coin label passes an Intent for EarnCoinsActivity to a.
            case R.id.tv_coins:
                a(new Intent(l(), EarnCoinsActivity.class));
                break;

        }
    }
    @Override
    public void W() {
        super.W();
        // After the superclass call, the label is redrawn from GameManager, so a balance changed
        // elsewhere shows here.
        coinsTextView.setText(String.valueOf(GameManager.getInstance().getCoins()));
    }

    public final boolean tryPurchase(int requiredCoins) {
        // spendCoins decides whether the balance covers the cost. The label is refreshed only on
        // success; otherwise a long toast with not_enough_ruby appears and false is returned.
        final boolean canUse = GameManager.getInstance().spendCoins(requiredCoins);
        if (canUse) {
            coinsTextView.setText(String.valueOf(GameManager.getInstance().getCoins()));
        } else {
            Toast.makeText(MyApplication.getContext(), a(R.string.not_enough_ruby), Toast.LENGTH_LONG).show();
        }
        return canUse;
    }

    public final void showTrueAnswer() {
        // The host is cast to PlayActivity, and if l() returns null the method logs and stops. The
        // question is marked as no longer in progress before the activity shows the result.
        PlayActivity playActivity = (PlayActivity) l();
        if (playActivity == null) {
            Logger.error("Cannot show TrueAnswerFragment: playActivity is null");
            return;
        }
        GameManager.getInstance().setQuestionInProgress(false);
        playActivity.showTrueAnswer();
    }

    public final void showWrongAnswer() {
        // Unlike showTrueAnswer, this leaves the question-in-progress flag unchanged.
        PlayActivity playActivity = (PlayActivity) l();
        if (playActivity == null) {
            Logger.error("Cannot show TrueAnswerFragment: playActivity is null");
            return;
        }
        playActivity.showWrongAnswer();
    }
}
