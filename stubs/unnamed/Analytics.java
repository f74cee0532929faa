/*
 * Stand-in for the analytics service, which is not rebuilt here: each event is only written to
 * the log through Logger.
 */
package unnamed;

public class Analytics {
    public static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void trackCorrectAnswer() {
        Logger.info("Analytics stand-in: correct answer");
    }

    public void trackWrongAnswer() {
        Logger.info("Analytics stand-in: wrong answer");
    }

    public void trackClick() {
        Logger.info("Analytics stand-in: click");
    }

    public void logClick() {
        Logger.info("Analytics stand-in: click logged");
    }
}
