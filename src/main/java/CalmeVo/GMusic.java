package CalmeVo;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

/** Music and sounds by asset name; a name the asset index lacks plays nothing. */
public class GMusic {
	private static Music music;
	private static final Map<String, Long> singles = new HashMap<>();

	/** Loops the named music, stopping the one played before. */
	public static void PlayMusic(String name) {
		Music m = Assets.GetMusic(name);
		if (m == null) return;
		if (music != null && music != m) music.stop();
		music = m;
		music.setLooping(true);
		music.play();
	}

	public static void PlaySound(String name) {
		Sound sound = Assets.GetSound(name);
		if (sound == null) return;
		sound.play();
	}

	/** Stops the previous instance of this sound before playing it again. */
	public static void PlaySingleSound(String name) {
		Sound sound = Assets.GetSound(name);
		if (sound == null) return;
		Long id = singles.get(name);
		if (id != null) sound.stop(id);
		singles.put(name, sound.play());
	}
}
