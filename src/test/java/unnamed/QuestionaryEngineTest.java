package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionaryEngineTest {

    @Test
    public void shippedQuestionaryIsParsedIntoADeckThatScoresTheAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsonQuestionaryParser parser = new JsonQuestionaryParser(activity, "questionary.json");
        parser.parseAll();
        assertNotNull(parser.cards);
        assertEquals(20, parser.cards.size());
        assertEquals(5, parser.details.size());

        PredictionSource questionary = new PredictionSource(parser.cards);
        assertEquals(2, questionary.minChoices);
        assertEquals(3, questionary.minLength);
        questionary.sessionIndex = 0;
        questionary.startSession();
        QuestionDeck deck = questionary.session;
        assertEquals(20, deck.getQuestionCount());

        // Highest answer on the first 16 questions, lowest on the last 4: 32 of 40 points.
        for (int i = 0; i < deck.getQuestionCount(); i++) {
            deck.currentIndex = i;
            deck.getCurrentQuestion().setSelectedIndex(i >= 16 ? 2 : 0);
        }
        assertTrue(deck.isLastQuestion());
        assertEquals(80, deck.computeScore(true).percent);
    }

    @Test
    public void resultDataReadsTheSameContentsAndRanksTheScore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResultData result = new ResultData("questionary.json", activity.getResources());
        assertEquals(20, result.categoryCount);
        assertEquals(2, result.choicesPerQuestion);
        assertEquals(2, result.maxScore);
        assertEquals(result.details.get(1), result.getRankMessage(80));
        assertFalse(result.details.isEmpty());
    }
}
