/*
 * Holds the pool and the id it returned for each sound. Callers fetch an id through a getter and
 * pass it to Play.
 */
package elmelio.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import elmelio.ui.games.BoardGameSettings;

/**
 * The game sounds, loaded once into a SoundPool on the music stream.
 */
public class Sounds {
	private final SoundPool pool;
	private final int winSound;
	private final int lostSound;
	private final int drawSound;
	private final int dropSound;
	private final int upgradeSound;
	private final int heartBeatSound;

	public Sounds(Context context, BoardGameSettings settings)
	{
		// At most 4 streams play at once.
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// load returns its id at once while decoding goes on in the background, so a Play soon
		// after construction may be silent.
		winSound = pool.load(context, R.raw.sound_win, 1);
		lostSound = pool.load(context, R.raw.sound_lost, 1);
		drawSound = pool.load(context, R.raw.sound_draw, 1);
		dropSound = pool.load(context, R.raw.sound_drop, 1);
		upgradeSound = pool.load(context, R.raw.sound_upgrade, 1);
		heartBeatSound = pool.load(context, R.raw.sound_heartbeat, 1);
	}

	public void Play(int soundId)
	{
		Play(soundId, 1.0f);
	}

	/**
	 * rate is the playback rate; SoundPool keeps it within 0.5 to 2.0.
	 */
	public void Play(int soundId, float rate)
	{
		// Full volume on both channels, priority 0, and loop 0, so the sound plays once.
		pool.play(soundId, 1.0f, 1.0f, 0, 0, rate);
	}

	public int WinSound()
	{
		return winSound;
	}

	public int LostSound()
	{
		return lostSound;
	}

	public int DrawSound()
	{
		return drawSound;
	}

	public int DropSound()
	{
		return dropSound;
	}

	public int UpgradeSound()
	{
		return upgradeSound;
	}

	public int HeartBeatSound()
	{
		return heartBeatSound;
	}
}
