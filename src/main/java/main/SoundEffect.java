/*
 * Plays short sound effects from asset files through one SoundPool, loading each path once and
 * caching its sample id by path. A play request for a sample that has not finished loading is
 * parked in waits and started from the load-complete listener, so callers do not have to preload
 * first. Each started stream id goes into a five-slot ring, so stopAllEffects reaches the most
 * recent streams.
 */
package main;

import java.io.IOException;
import java.util.HashMap;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

/**
 * 音效（assets 下的 ogg，SoundPool）
 */
public class SoundEffect {
	private static final int MAX_STREAMS = 5;
	private final Context context;
	private final SoundPool pool;
	private final HashMap<String, Integer> sounds = new HashMap<String, Integer>();
	// 最近播放的流，池中最多 MAX_STREAMS 个
	private final int[] streams = new int[MAX_STREAMS];
	private int next;
	// 未载入完的音效：载入完成后再播放（样本号 -> 是否循环）
	private final HashMap<Integer, Boolean> waits = new HashMap<Integer, Boolean>();

	public SoundEffect(Context context) {
		this.context = context;
		pool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).build();
		pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// remove both reads the loop flag and clears the wait, so a second completion
				// event for the same sample does not replay it; status 0 is a successful load.
				Boolean loop = waits.remove(sampleId);
				if (loop != null && status == 0) {
					play(sampleId, loop);
				}
			}
		});
	}

	public int preloadEffect(String path) {
		Integer id = sounds.get(path);
		if (id == null) {
			try {
				AssetFileDescriptor fd = context.getAssets().openFd(path);
				id = pool.load(fd, 1);
				fd.close();
			} catch (IOException e) {
				System.out.println("SoundEffect err:" + path);
				return -1;
			}
			sounds.put(path, id);
		}
		return id;
	}

	public int playEffect(String path, boolean loop) {
		// The second test covers a sample that was requested but is still loading: this call waits
		// too, rather than playing it early, and returns 0 because no stream exists yet.
		if (sounds.get(path) == null || waits.containsKey(sounds.get(path))) {
			waits.put(preloadEffect(path), loop);
			return 0;
		}
		return play(sounds.get(path), loop);
	}

	private int play(int id, boolean loop) {
		int stream = pool.play(id, 1, 1, 1, loop ? -1 : 0, 1);
		// next keeps growing and the modulo wraps it, so the sixth play overwrites slot 0: next=5
		// writes streams[0].
		streams[next++ % MAX_STREAMS] = stream;
		return stream;
	}

	public void stopAllEffects() {
		for (int i = 0; i < MAX_STREAMS; i++) {
			pool.stop(streams[i]);
		}
	}
}
