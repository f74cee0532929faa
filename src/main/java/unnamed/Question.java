/*
 * Holds one question as read from a data line: its id, two words, the answer's letters and the
 * full answer. The constructor works out the letter count once.
 */
package unnamed;

public class Question {
    public final int id;
    public final String word1;
    public final String word2;
    /** The answer's letters joined by "_". */
    public final String answer;
    public final String fullAnswer;
    public final int length;

    public Question(int id, String word1, String word2, String answer, String fullAnswer) {
        this.id = id;
        this.word1 = word1;
        this.word2 = word2;
        this.answer = answer;
        this.fullAnswer = fullAnswer;
        // Counts the parts split on "_"; for example, "C_A_P_H_E" gives 5.
        this.length = answer.split("_").length;
    }

    public int getId() {
        return id;
    }

    public String getWord1() {
        return word1;
    }

    public String getWord2() {
        return word2;
    }

    public String getAnswer() {
        return answer;
    }

    public String getFullAnswer() {
        return fullAnswer;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "Question{id=" + id + ", answer=" + answer + ", length=" + length + "}";
    }
}
