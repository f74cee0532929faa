/*
 * Drives PlayActivity under Robolectric as a player would. Each test taps letter buttons, slots
 * and hint buttons, then checks slot text, visibility, coin labels, toasts and which fragment
 * fills the content view. The helpers share the controller and activity fields that start sets, so
 * start must run first in each test. The main looper is idled after clicks and before fragment
 * lookups, because committed transactions and posted work run only then. The tests expect 100
 * coins and question 1 at the outset unless they move the index first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.attsolution.twopicturesoneword.R;
import com.attsolution.twopicturesoneword.view.activity.EarnCoinsActivity;
import com.attsolution.twopicturesoneword.view.activity.PlayActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Plays the game through PlayActivity as the app starts it; question 1 is CAPHE, "CÀ PHÊ". */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    ActivityController<PlayActivity> controller;
    PlayActivity activity;

    void start() {
        // setup runs create, start and resume, so PlayActivity has already committed the question
        // fragment when this returns.
        controller = Robolectric.buildActivity(PlayActivity.class).setup();
        activity = controller.get();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    Object screen() {
        // Runs pending fragment transactions first; without this, a replace that was just
        // committed would not be found yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    QuestionFragment question() {
        return (QuestionFragment) screen();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first visible button with that letter, so letters already used are skipped. It
     * returns null when none remains, which makes type throw.
     */
    Button button(String letter) {
        for (Button button : question().charButtons) {
            if (button.getText().toString().equals(letter) && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    /**
     * Taps the letters in order, each filling the first empty slot.
     */
    void type(String letters) {
        for (char c : letters.toCharArray()) {
            button(String.valueOf(c)).performClick();
        }
    }

    String slots() {
        String slots = "";
        for (TextView slot : question().charTextViews) {
            // Joins each slot's text with a trailing bar: five empty slots give "|||||", and C in
            // the first slot gives "C|||||".
            slots += slot.getText() + "|";
        }
        return slots;
    }

    static void waitForPictures(Activity activity) throws InterruptedException {
        ImageView picture1 = activity.findViewById(R.id.iv_picture_1);
        ImageView picture2 = activity.findViewById(R.id.iv_picture_2);
        // Each round advances the looper 50 ms and also sleeps 20 ms of real time, so both posted
        // callbacks and work on other threads can finish. After at most 100 rounds, the asserts
        // fail if either view still has no drawable.
        for (int i = 0; i < 100 && (picture1.getDrawable() == null || picture2.getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull(picture1.getDrawable());
        assertNotNull(picture2.getDrawable());
    }

    @Test
    public void startShowsFirstQuestion() throws Exception {
        start();
        waitForPictures(activity);
        assertEquals("Câu 1", text(R.id.tv_question_number));
        assertEquals("100", text(R.id.tv_coins));
        assertEquals("CA", text(R.id.tv_word_1));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_word_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_share).getVisibility());
        assertEquals("|||||", slots());
        // CAPHE needs five slots, so the fifth slot is visible and the sixth is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_char_5).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_char_6).getVisibility());
        String letters = "";
        for (Button button : question().charButtons) {
            letters += button.getText();
        }
        // Removes each answer letter once from all the button letters; the 9 left over are extra
        // letters, so the board has 14 buttons.
        for (String letter : "CAPHE".split("")) {
            letters = letters.replaceFirst(letter, "");
        }
        assertEquals(9, letters.length());
    }

    @Test
    public void letterFillsFirstEmptySlotAndFullSlotsTakeNoMore() {
        start();
        Button c = button("C");
        c.performClick();
        assertEquals("C|||||", slots());
        assertEquals(View.INVISIBLE, c.getVisibility());
        // A wrong answer shakes, and the screen stays.
        type("PAHE");
        assertEquals("C|P|A|H|E|", slots());
        assertTrue(screen() instanceof QuestionFragment);
        // Takes the last visible button; since all five slots are full, tapping it must neither
        // change the slots nor hide it.
        Button other = null;
        for (Button button : question().charButtons) {
            other = button.getVisibility() == View.VISIBLE ? button : other;
        }
        other.performClick();
        assertEquals("C|P|A|H|E|", slots());
        assertEquals(View.VISIBLE, other.getVisibility());
    }

    @Test
    public void slotClearsAndItsButtonShowsAgain() {
        start();
        type("C");
        Button a = button("A");
        a.performClick();
        // Tapping the second slot clears its A and shows A's button again; tapping the now-empty
        // third slot changes nothing.
        click(R.id.tv_char_2);
        assertEquals("C|||||", slots());
        assertEquals(View.VISIBLE, a.getVisibility());
        click(R.id.tv_char_3);
        assertEquals("C|||||", slots());
    }

    @Test
    public void rightAnswerOpensTrueAnswerWhenAnimationEnds() {
        start();
        QuestionFragment fragment = question();
        type("CAPHE");
        // The first slot keeps char_text_color after the right answer. Then screen() idles the
        // looper, which lets the win animation end and open TrueAnswerFragment.
        assertEquals(app().getColor(R.color.char_text_color), fragment.charTextViews[0].getCurrentTextColor());
        assertTrue(screen() instanceof TrueAnswerFragment);
    }

    @Test
    public void showCharHintRevealsTappedSlotAndLocksIt() {
        start();
        Button a = button("A");
        a.performClick();
        // C is looked up before the hint so the test can check that the hint hides this same
        // button.
        Button c = button("C");
        click(R.id.btn_show_a_char);
        // The show-a-char hint costs 10: 100 - 10 = 90.
        assertEquals("90", text(R.id.tv_coins));
        // Slot 1 held A; the hint puts C there, shows A's button again and hides a C button.
        click(R.id.tv_char_1);
        assertEquals("C|||||", slots());
        assertEquals(View.VISIBLE, a.getVisibility());
        assertEquals(View.INVISIBLE, c.getVisibility());
        // Slot 1 is locked now, and the other slots clear again as usual.
        type("A");
        // Tapping locked slot 1 leaves C in place; tapping slot 2 clears the A typed there.
        click(R.id.tv_char_1);
        click(R.id.tv_char_2);
        assertEquals("C|||||", slots());
        // After APH fills slots 2 to 4, revealing slot 5 completes CAPHE and opens the true
        // answer.
        type("APH");
        click(R.id.btn_show_a_char);
        click(R.id.tv_char_5);
        assertTrue(screen() instanceof TrueAnswerFragment);
    }

    @Test
    public void showWordHintsShowTheWords() {
        start();
        click(R.id.btn_show_word_1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_word_1).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_word_2).getVisibility());
        click(R.id.btn_show_word_2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_word_2).getVisibility());
        // Two word hints at 20 each: 100 - 40 = 60.
        assertEquals("60", text(R.id.tv_coins));
    }

    @Test
    public void removeQuestionHintOpensTrueAnswer() {
        start();
        click(R.id.btn_remove_question);
        assertTrue(screen() instanceof TrueAnswerFragment);
        // Paying 50 and then earning the answer reward of 15 leaves 65.
        assertEquals(100 - 50 + 15, GameManager.getInstance().getCoins());
    }

    @Test
    public void watchVideoCreditsCoins() {
        start();
        click(R.id.btn_watch_video);
        // AdManager's showRewardedVideo calls onRewarded right away, so 100 becomes 120 without
        // waiting.
        assertEquals("120", text(R.id.tv_coins));
    }

    @Test
    public void tooFewCoinsRefusesPaidHints() {
        start();
        // 101 is refused and spends nothing; spending 95 leaves 5, fewer than the 50 the
        // remove-question hint costs.
        assertFalse(GameManager.getInstance().spendCoins(101));
        assertTrue(GameManager.getInstance().spendCoins(95));
        click(R.id.btn_remove_question);
        assertEquals(app().getString(R.string.not_enough_ruby), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof QuestionFragment);
        // The refused hint leaves the slots clearing as usual.
        click(R.id.btn_show_a_char);
        type("A");
        click(R.id.tv_char_1);
        // The show-a-char hint was refused too, since 5 is less than 10, so tapping slot 1 clears
        // the typed A instead of revealing a letter.
        assertEquals("|||||", slots());
        assertEquals(5, GameManager.getInstance().getCoins());
    }

    @Test
    public void backLeavesTheGame() {
        start();
        click(R.id.btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void coinsLabelOpensEarnCoins() {
        start();
        click(R.id.tv_coins);
        // Tapping the coins label starts EarnCoinsActivity; its intent is then built into a
        // running activity to check the balance there.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(EarnCoinsActivity.class.getName(), intent.getComponent().getClassName());
        EarnCoinsActivity earn = Robolectric.buildActivity(EarnCoinsActivity.class, intent).setup().get();
        assertEquals("100", earn.coinsTextView.getText().toString());
        earn.findViewById(R.id.btn_watch_video).performClick();
        assertEquals("120", earn.coinsTextView.getText().toString());
        // Resuming the play activity makes its label read the stored balance again, so it shows
        // the 120 earned in the other activity.
        controller.pause().resume();
        assertEquals("120", text(R.id.tv_coins));
    }

    @Test
    public void trueAnswerCreditsOnceAndContinueOpensNextQuestion() {
        start();
        type("CAPHE");
        TrueAnswerFragment answer = (TrueAnswerFragment) screen();
        assertTrue(Arrays.asList(TrueAnswerFragment.messages).contains(text(R.id.tv_message)));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_image)).getDrawable());
        assertEquals("CÀ PHÊ", text(R.id.tv_full_answer));
        assertEquals("Bạn được +15 RUBY", text(R.id.tv_add_coins));
        // The answer pays 15: 100 + 15 = 115. Running setupViews a second time must leave 115, so
        // showing the screen again pays nothing more.
        assertEquals(115, GameManager.getInstance().getCoins());
        answer.setupViews();
        assertEquals(115, GameManager.getInstance().getCoins());
        click(R.id.btn_continue);
        assertEquals("Câu 2", text(R.id.tv_question_number));
        assertEquals("BAN", text(R.id.tv_word_1));
        assertEquals("115", text(R.id.tv_coins));
        // A restart resumes there.
        GameManager.init(app());
        assertEquals(1, GameManager.getInstance().getCurrentQuestionIndex());
        assertEquals(115, GameManager.getInstance().getCoins());
    }

    @Test
    public void lastQuestionCreditsNothing() {
        // Two steps put the index at 2, the last question here. Removing it costs 50 and pays no
        // reward, which leaves 50.
        GameManager.getInstance().nextQuestion();
        GameManager.getInstance().nextQuestion();
        start();
        click(R.id.btn_remove_question);
        assertEquals(app().getString(R.string.last_qs_message), text(R.id.tv_add_coins));
        assertEquals(app().getString(R.string.last_question_message), ShadowToast.getTextOfLatestToast());
        assertEquals(50, GameManager.getInstance().getCoins());
    }

    @Test
    public void continueWithoutNetworkStays() {
        start();
        click(R.id.btn_remove_question);
        // With no active network, isNetworkAvailable returns false, so continue shows the
        // no-internet toast and the screen stays.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.btn_continue);
        assertEquals(app().getString(R.string.no_internet_message_2), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof TrueAnswerFragment);
    }

    @Test
    public void otherGamesOpensMarketOrToasts() {
        start();
        click(R.id.btn_remove_question);
        click(R.id.btn_other_games);
        assertEquals("market://search?q=pub:Sample+Games", shadowOf(app()).getNextStartedActivity().getDataString());
        // With checkActivities(true), Robolectric makes startActivity throw when no activity
        // handles the intent, so the second tap takes the not-found branch and toasts.
        shadowOf(app()).checkActivities(true);
        click(R.id.btn_other_games);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongAnswerNoticeToasts() {
        start();
        question().showWrongAnswer();
        assertEquals(app().getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
    }
}
