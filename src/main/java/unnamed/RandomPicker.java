/*
 * Chooses one random index into parallel lists and keeps the phrase, choice list and id list found
 * at it.
 */
package unnamed;

import java.util.ArrayList;

public class RandomPicker {
	public String phrase;
	public int score;
	public int size;
	public ArrayList<String> picked;
	public int index;
	public ArrayList<Integer> pickedIds;

	public RandomPicker(int score, ArrayList<String> phrases, ArrayList<ArrayList<String>> choices, ArrayList<ArrayList<Integer>> ids) {
		this.size = phrases.size();
		// Math.random() is in [0,1), so index falls in 0..size-1; size 4 with 0.9 gives 3. An
		// empty phrases list makes get throw.
		this.index = (int)((Math.random()*size));
		this.phrase = phrases.get(index);
		this.picked = choices.get(index);
		this.pickedIds = ids.get(index);
	}

	public String getPhrase() {
		return phrase;
	}
}
