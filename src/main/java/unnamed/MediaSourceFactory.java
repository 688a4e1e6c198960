/*
 * Keeps an in-memory index of cached resource files in two maps keyed by resource name, one for
 * permanent resources and one for temporary ones. Every map access is guarded by lock. initialize
 * fills the maps from the cache directory listing, and getOrCreateFile and getFilesFor add entries
 * on demand. getFilePath turns an available entry into an absolute path through the holder's cache
 * directory.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaSourceFactory {
	public final Map<String, CacheSource> lockedFiles = new HashMap<String, CacheSource>();
	public final Map<String, CacheSource> unlockedFiles = new HashMap<String, CacheSource>();


	/**
	 * The paths are copied under the lock, so later map changes do not affect the returned list.
	 */
	public List<String> listUnlockedNames() {
		List<String> res;
		synchronized (lock) {
			res = new ArrayList<String>();
			for (CacheSource item : unlockedFiles.values()) {
				res.add(item.path);
			}
		}
		return res;
	}


	@Nullable
	public String getFilePath(@Nullable DownloadConfig action) {
		if (action == null) {
			return null;
		}
		// A null action yields null; otherwise the permanent flag picks the map to search, and a
		// missing or unavailable entry also yields null.
		String name = ResourceNames.buildResourceName(action);
		CacheSource file;
		if (action.permanent) {
			file = findLocked(name);
		} else {
			file = findUnlocked(name);
		}
		if (file != null && file.isStarted()) {
			CacheHolder holder = file.cache;
			String path = file.path;
			return holder.fiveCache.storage.getFile(path).getAbsolutePath();
		}
		return null;

	}

	@Nullable
	public Handler handler;

	@NonNull
	public final HandlerThread handlerThread;


	public MediaSourceFactory(@NonNull CacheHolder manager) {
		this.manager = manager;
		handlerThread = new HandlerThread("LocalCacheFileCollection");
		lock = new Object();
	}

	public final Object lock;

  @NonNull
	public VoidResultTask initialize() {
		// load list of cached file names
		Result<List<String>> namesResult = manager.fiveCache.storage.listFileNames();
		if (!namesResult.succeeded) {
			return VoidResultTask.createWithCallback(namesResult.error);
		}

		// The name set lets each file's success marker be found in constant time; names that are
		// neither permanent nor temporary resources are skipped.
		List<String> names = namesResult.value;
		Set<String> set = new HashSet<String>();
		set.addAll(names);
		List<CacheSource> items = new ArrayList<CacheSource>();
		for (String name : names) {
			boolean permanent = ResourceNames.isPermanentResource(name);
			boolean temporary = ResourceNames.isTemporaryResource(name);
			if (!permanent && !temporary) {
				continue;
			}

			// The last argument is true when the listing also holds the success name derived from
			// this name.
			CacheSource file = new CacheSource(handler, manager, name, permanent, set
					.contains(ResourceNames.toSuccessName(name)));
			items.add(file);
		}
		Result<List<CacheSource>> result = Result.ofValue(items);
		if (!result.succeeded) {
			return VoidResultTask.createWithCallback(result.error);
		}

		// Entries are filed by their append flag; a failed listing returns earlier and leaves the
		// maps untouched.
		synchronized (lock) {
			for (CacheSource item : result.value) {
				Map<String, CacheSource> t = item.append ? lockedFiles : unlockedFiles;
				t.put(item.path, item);
			}
		}
		return VoidResultTask.createDefault();
	}

	@NonNull
	public final CacheHolder manager;

	public List<CacheSource> getFilesFor(AdResponse2 response) {
		List<CacheSource> res = new ArrayList<CacheSource>();
		for (DownloadConfig action : response.trackedForms) {
			res.add(getOrCreateFile(action));
		}
		return res;
	}

  @NonNull
	public CacheSource getOrCreateFile(@NonNull DownloadConfig action) {
		String name = ResourceNames.buildResourceName(action);
		CacheSource res;
		synchronized (lock) {
			// Lookup and insert share one synchronized block, so concurrent callers asking for the
			// same name get the same instance; new entries start with the success flag false.
			Map<String, CacheSource> t = action.permanent ? lockedFiles : unlockedFiles;
			res = t.get(name);
			if (res == null) {
				res = new CacheSource(handler, manager, name, action.permanent, false);
				t.put(name, res);
			}
		}
		return res;
	}


	@Nullable
	public final CacheSource findLocked(@NonNull String name) {
		CacheSource file;
		synchronized (lock) {
			file = lockedFiles.get(name);
		}
		return file;
	}

	@Nullable
	public final CacheSource findUnlocked(@NonNull String name) {
		CacheSource file;
		synchronized (lock) {
			file = unlockedFiles.get(name);
		}
		return file;
	}

	/**
	 * Only the temporary map is touched, and an absent path does nothing.
	 */
	public void removeUnlocked(String path) {
		synchronized (lock) {
			unlockedFiles.remove(path);
		}
	}
}
