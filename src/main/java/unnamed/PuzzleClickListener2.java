/*
 * Click listener that stops the game in the given puzzle activity through its static stopGame
 * method on every click.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class PuzzleClickListener2 implements View.OnClickListener{
	
	public final PuzzleActivity activity;

	public PuzzleClickListener2(PuzzleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PuzzleActivity.stopGame(activity);
	}

}
