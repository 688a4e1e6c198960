/*
 * MoviePlayerView built with every reference argument null and both flags false.
 */
package unnamed;

public class EmptyMoviePlayerView extends MoviePlayerView
{
	public static final String TAG = "Ml";

	protected EmptyMoviePlayerView()
	{
		super(null, null, null, null, null, null, null, false, null, null, null, null, false);
	}

}
