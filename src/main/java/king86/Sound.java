/*
 * Plays one raw resource at a time through a single MediaPlayer. Starting the id already loaded
 * only updates looping and resumes it; any other id releases the old player first.
 */
package king86;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 背景音乐（res/raw）
 */
public class Sound {
	private final Context context;
	private MediaPlayer player;
	private int playId;

	public Sound(Context context) {
		this.context = context;
	}

	public void Start(int id, boolean loop) {
		// After pause(), Start with the same id resumes from the paused point instead of
		// restarting.
		if (player != null && playId == id) {
			player.setLooping(loop);
			if (!player.isPlaying()) {
				player.start();
			}
			return;
		}
		Stop();
		player = MediaPlayer.create(context, id);
		playId = id;
		player.setLooping(loop);
		player.start();
	}

	public void Stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	public void pause() {
		if (player != null) {
			player.pause();
		}
	}
}
