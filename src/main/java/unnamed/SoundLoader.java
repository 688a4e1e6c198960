/*
 * Wraps a SoundPool and keeps maps keyed by the SoundPool sound id. loadSound starts loading the
 * file named in an AdMessage payload. It then records the payload's id, a loop count and a false
 * loaded flag under the returned sound id. Load completion goes to the LoadCompleteListener
 * registered in the constructor with the name and stream count.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.media.SoundPool;

import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class SoundLoader {
	public HashMap<Integer, Integer> streamIds = new HashMap<>();
	public HashMap<Integer, Integer> repeatCounts = new HashMap<>();
	public final int streamCount;
	public HashMap<Integer, Integer> gameIds = new HashMap<>();
	public HashMap<Integer, Boolean> loadedFlags = new HashMap<>();
	public HashMap<Integer, Integer> pendingIds = new HashMap<>();
	public SoundPool soundPool;
	public final String name;
	public SoundLoader(String name, int streamCount) {
		new HashMap<>();
		this.name = name;
		this.streamCount = streamCount;
		// Allows up to 50 simultaneous streams of type 3 (AudioManager.STREAM_MUSIC) at quality 0.
		soundPool = new SoundPool(50, 3, 0);
		soundPool.setOnLoadCompleteListener(new LoadCompleteListener(this, name, streamCount));
	}
	public void loadSound(AdMessage event) {
		final JSONObject data = event.payload;
		final String path = data.optString("filepath");
		int soundId = soundPool.load(path, 1);
		// In SoundPool, loop -1 repeats forever and 0 plays once, so "repeats" true maps to -1.
		int loopCount = data.optBoolean("repeats") ? -1 : 0;
		int gameId = data.optInt("id");
		gameIds.put(soundId, gameId);
		LogLevel.log(LogLevel.DEBUG, "Load audio with id = " + soundId);
		repeatCounts.put(soundId, loopCount);
		loadedFlags.put(soundId, false);
	}
}
