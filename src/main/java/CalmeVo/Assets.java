package CalmeVo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named assets in packages, indexed from assets.json: {"package": {"name": {"type": T, "url": U, "size": px}}}
 * with T one of texture, font, sound, music, particle, text. A name found in several packages refers to the
 * node of the package loaded last.
 */
public class Assets {
	public static class Node {
		public String name, type, url;
		public int size;
	}

	private static final Map<String, List<Node>> packages = new HashMap<>();
	private static final Map<String, Node> nodes = new HashMap<>();
	private static final Map<Node, Object> loaded = new HashMap<>();

	/** Reads the index and loads the package "default". */
	public static void Init() {
		JsonValue root = new JsonReader().parse(Gdx.files.internal("assets.json"));
		for (JsonValue pack = root.child; pack != null; pack = pack.next) {
			List<Node> list = new ArrayList<>();
			for (JsonValue value = pack.child; value != null; value = value.next) {
				Node node = Json.FromJson(Node.class, value);
				node.name = value.name;
				list.add(node);
				nodes.put(node.name, node);
			}
			packages.put(pack.name, list);
		}
		LoadPackages(null, "default");
	}

	/** Loads every asset of the named packages (null or unknown names are ignored), then runs onDone. */
	public static void LoadPackages(Runnable onDone, String... names) {
		for (String name : names) {
			List<Node> list = packages.get(name);
			if (list == null) continue;
			for (Node node : list) {
				nodes.put(node.name, node);
				if (!loaded.containsKey(node)) loaded.put(node, Load(node));
			}
		}
		if (onDone != null) onDone.run();
	}

	/** The node of a name, or null when no package has it. */
	public static Node GetNode(String name) {
		return nodes.get(name);
	}

	public static Texture GetTexture(String name) {
		return (Texture) Get(name);
	}

	public static BitmapFont GetFont(String name) {
		return (BitmapFont) Get(name);
	}

	public static Sound GetSound(String name) {
		return (Sound) Get(name);
	}

	public static Music GetMusic(String name) {
		return (Music) Get(name);
	}

	/** A new copy of the named effect on each call. */
	public static ParticleEffect GetParticle(String name) {
		ParticleEffect effect = (ParticleEffect) Get(name);
		return effect == null ? null : new ParticleEffect(effect);
	}

	private static Object Get(String name) {
		Node node = nodes.get(name);
		if (node == null) return null;
		if (!loaded.containsKey(node)) loaded.put(node, Load(node));
		return loaded.get(node);
	}

	private static Object Load(Node node) {
		FileHandle file = Gdx.files.internal(node.url);
		switch (node.type) {
			case "texture":
				Texture texture = new Texture(file);
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				return texture;
			case "font":
				// Incremental: glyphs missing from the default set (e.g. Vietnamese letters) are made when first drawn,
				// so the generator stays alive with the font.
				FreeTypeFontParameter parameter = new FreeTypeFontParameter();
				parameter.size = node.size > 0 ? node.size : 32;
				parameter.incremental = true;
				parameter.minFilter = TextureFilter.Linear;
				parameter.magFilter = TextureFilter.Linear;
				return new FreeTypeFontGenerator(file).generateFont(parameter);
			case "sound":
				return Gdx.audio.newSound(file);
			case "music":
				return Gdx.audio.newMusic(file);
			case "particle":
				ParticleEffect effect = new ParticleEffect();
				effect.load(file, file.parent());
				return effect;
			default:
				return null;
		}
	}
}
