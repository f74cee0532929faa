/*
 * Loads every line of the questions.txt asset into a list of questions once, and keeps the
 * player's coins, current index and answered flag in the "game" SharedPreferences. Each getter
 * reads the preferences anew, so every screen sees the same values and they survive a restart.
 * init must run before getInstance returns anything but null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the questions and the player's progress. Coins and progress are kept in
 * SharedPreferences, so a restart resumes where the player left.
 */
public class GameManager {
    public static final int START_COINS = 100;
    public static final int ANSWER_REWARD = 15;

    public static GameManager instance;

    public final List<Question> questions = new ArrayList<Question>();
    public final SharedPreferences preferences;

    public GameManager(Context context) {
        preferences = context.getSharedPreferences("game", Context.MODE_PRIVATE);
        // Each line of the data file is: id;word1;word2;answer letters joined by "_";full answer
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("questions.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line with fewer than five fields throws ArrayIndexOutOfBoundsException, and a
                // non-numeric id throws NumberFormatException; either one aborts construction.
                String[] f = line.split(";");
                questions.add(new Question(Integer.parseInt(f[0]), f[1], f[2], f[3], f[4]));
            }
        } catch (IOException e) {
            // A missing or unreadable asset makes construction fail rather than start with an
            // empty list.
            throw new IllegalStateException("Cannot read the questions", e);
        }
    }

    public static void init(Context context) {
        instance = new GameManager(context);
    }

    public static GameManager getInstance() {
        return instance;
    }

    public int getCurrentQuestionIndex() {
        return preferences.getInt("index", 0);
    }

    public Question getCurrentQuestion() {
        int index = getCurrentQuestionIndex();
        // Past the end the result is null; for example, with 3 questions, index 3 gives null.
        return index < questions.size() ? questions.get(index) : null;
    }

    public boolean isLastQuestion() {
        return getCurrentQuestionIndex() == questions.size() - 1;
    }

    public int getCoins() {
        return preferences.getInt("coins", START_COINS);
    }

    public void addCoins(int coins) {
        // A negative amount subtracts, which spendCoins relies on. apply updates the in-memory
        // value at once, so the next getCoins already sees the new sum.
        preferences.edit().putInt("coins", getCoins() + coins).apply();
    }

    /** @return {@code false}, and nothing is spent, when the coins are too few */
    public boolean spendCoins(int coins) {
        if (getCoins() < coins) {
            return false;
        }
        addCoins(-coins);
        return true;
    }

    public boolean isAnswered() {
        return preferences.getBoolean("answered", false);
    }

    /** Answering the current question credits its reward once. */
    public void setAnswered(boolean answered) {
        // Credits the reward only when the flag changes to true, so repeated calls pay nothing
        // more: 100 becomes 115 once.
        if (answered && !isAnswered()) {
            addCoins(ANSWER_REWARD);
        }
        preferences.edit().putBoolean("answered", answered).apply();
    }

    public void setQuestionInProgress(boolean inProgress) {
        preferences.edit().putBoolean("in_progress", inProgress).apply();
    }

    public void nextQuestion() {
        // Also clears answered, so the next question can pay its own reward.
        preferences.edit().putInt("index", getCurrentQuestionIndex() + 1).putBoolean("answered", false).apply();
    }
}
