/*
 * Builds a random quiz from several question pools and scores the answers up to the current
 * position. The constructor copies each pool and then makes rounds + 1 passes. Each pass draws one
 * random question from every pool and removes it, so no entry is drawn twice. currentIndex, which
 * is set from outside, selects the current question and bounds the range that computeScore adds
 * up.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class QuestionDeck {

	public ArrayList<QuestionData> questions;
	public int currentIndex = 0;
	public int rounds;

	public QuestionDeck(ArrayList<ArrayList<QuestionData>> questionSets, int question_num) {

		this.rounds = question_num;

		ArrayList<ArrayList<QuestionData>> sets = new ArrayList<ArrayList<QuestionData>>();
		// The copies let the removals below leave the caller's lists untouched.
		for(ArrayList<QuestionData> set : questionSets) sets.add(new ArrayList<QuestionData>(set));

		ArrayList<QuestionData> qs = new ArrayList<QuestionData>();

		int size = sets.size();
		// The bound is inclusive, so 3 pools with question_num 2 give 3 passes and 9 questions,
		// ordered pass by pass.
		for(int counter = 0; counter <= this.rounds; counter++){
			for(int i = 0; i < size ; i++){
				int randomStartIndex = 0;
				int randomEndIndex = sets.get(i).size()-1;

				int randomIndex;
				if( randomEndIndex < randomStartIndex ) randomIndex = randomStartIndex;
				else {
					Random random = new Random();
					randomIndex = random.nextInt( (randomEndIndex - randomStartIndex) + 1 ) + randomStartIndex;
				}

				qs.add( sets.get(i).get(randomIndex) );
				sets.get(i).remove(randomIndex);
			}
		}
		this.questions = qs;
	}

	/**
	 * An out-of-range index is logged and gives null instead of throwing.
	 */
	public QuestionData getCurrentQuestion() {
		QuestionData question = null;
		try{
			question = questions.get(currentIndex);
		}
		catch(IndexOutOfBoundsException e){
			AppLog.error(this, "getCurrentQuestionItem(): IndexOutOfBoundsException");
		}
		return question;
	}
	
	public int getCurrentIndex(){
		return currentIndex;
	}

	public int getQuestionCount() {
		return questions.size();
	}
	
	public boolean isLastQuestion(){
		return currentIndex == getQuestionCount()-1;
	}
	

	public ScoreResult computeScore(boolean submitted){
		
		ScoreResult result = new ScoreResult();
		result.selectedChoices = new ArrayList<Integer>();
		
		// When submitted is true the current question is counted too; otherwise scoring stops at
		// the one before it, and any unanswered question in range makes the result null.
		int size = submitted ? currentIndex : currentIndex - 1;
		for(int i=0; i<=size; i++){
			if(!questions.get(i).answered){
				AppLog.error(this, "未選択の回答が含まれます.");
				return null;
			}
			
			result.maxPoints += questions.get(i).maxScore;
			Log.d( QuestionDeck.class.getSimpleName(), "設問"+i+"の最高点=" + questions.get(i).maxScore );
			Log.d( QuestionDeck.class.getSimpleName(), "設問"+i+"の選択点=" + questions.get(i).getSelectedScore() );
			result.points += questions.get(i).getSelectedScore();
			result.selectedChoices.add(questions.get(i).getSelectedScore());
		}
		// Example: 7 of 10 points gives 70; with no question in range both totals are 0, 0f/0 is
		// NaN, and Math.round turns that into 0.
		result.percent = Math.round((float)(result.points)/(result.maxPoints)*100);
		
		return result;
	}
	
	public class ScoreResult{
		public int maxPoints = 0;
		public int points = 0;
		public int percent = 0;
		public ArrayList<Integer> selectedChoices = null;
	}
}
