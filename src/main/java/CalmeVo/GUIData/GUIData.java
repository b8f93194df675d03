package CalmeVo.GUIData;

import CalmeVo.GDX;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * The GUI templates: {@code GUIData.i.Get(name)} reads {@code gui/<name>.json} (an internal file, so
 * {@code src/main/resources/gui/<name>.json}) once and returns the parsed template; {@code Clone()} gives a fresh copy
 * to build, {@code Refresh()} builds it into libGDX actors.
 *
 * <h2>Template format</h2>
 * A template is one JSON object, the root node; its name defaults to the file's name. A node:
 * <pre>
 * {
 *   "type": "group",              group | table | label | image | progress   (default group)
 *   "name": "btPlay",             looked up by code: GetActor("btPlay"), GetIGroup("ui").GetILabel("lbScore")...
 *   "iPos": {"align": "top", "delX": 0, "delY": -40},
 *   "iSize": {"width": 300, "height": 90},
 *   "color": "ffffffff",          RRGGBB or RRGGBBAA tint of the actor (default white)
 *   "visible": true,              (default true)
 *   "touchable": true,            (default true; false lets touches through to what is below; a group or table
 *                                 is touched through its children only, never in its empty parts)
 *   "acList": {"show": {...}, "select": {...}},   named actions, see below
 *   "children": [ ... ]           group and table only
 * }
 * </pre>
 * Names need not be unique: a lookup by name returns the first node of that name under the node asked, depth first,
 * and null when there is none. Code may change a node's fields and call Refresh() (or RefreshContent() for text,
 * font and texture only) to apply them; "color", "visible" and "touchable" apply only when the actor is built.
 * <ul>
 * <li>iPos: align is one of center, top, bottom, left, right, topLeft, topRight, bottomLeft, bottomRight (default
 * center). The node's align point is put on its parent's align point moved by (delX, delY); e.g. align topRight,
 * delX -20, delY -20 puts the top-right corner 20 in from the parent's top-right corner. With "absolute": true,
 * (delX, delY) is the point itself in the stage's coordinates (what code sets with iPos.Set(point)). Children of a
 * table are placed by the table and their iPos is not used. Default: centred on the parent.</li>
 * <li>iSize: width/height; a missing or 0 value means the natural one: a group takes its parent's size, a label its
 * text's size (its height given its width when wrap is set), an image or progress bar its texture's size, a table
 * the size of its cells. A group's children are placed when it is built or refreshed, so an actor that code resizes
 * afterwards (a card prefab) should put its children at bottomLeft with delX, delY 0 and let code size them.</li>
 * <li>group: a Group. A screen's template root is a group (without iSize it fills the screen).</li>
 * <li>table: a Table; its children are its cells, in order, "column" cells to a row (default 1: a vertical list),
 * "space" apart (default 0). A child with an iSize gets a cell of that size. "scroll": true puts the table in a
 * vertically scrolling pane that takes the node's iPos and iSize. Code may clone the first child as rows
 * (CloneChild) or keep some children only (RefreshChildren).</li>
 * <li>label: a Label in the current font (ILabel.gFont, the Assets font "font" unless the language changes it).
 * "text": a translation key (shown through Language.GetContent) or plain text; "fontScale" (default 1);
 * "textAlign": where the text sits in the label's box (an align name, default center); "wrap": true wraps the text
 * at the label's width (give it a width).</li>
 * <li>image: an Image of the Assets texture named by "iTexture" (a string), stretched to the node's size.</li>
 * <li>progress: a ProgressBar of the texture "iTexture", drawn filled from the left to "value" (0..1, default 0);
 * code moves it with SetValue.</li>
 * </ul>
 *
 * <h2>Actions</h2>
 * "acList" maps names to actions. An action is an object with a "type"; actions inside a multi carry a "name" when
 * code or a call looks them up. Code builds them with RunAction(name) / GetAction(name) on the node, each time from
 * the values they hold then (code may change them before). Durations are in seconds; "interp" optionally names a
 * libGDX Interpolation field (linear, smooth, pow2Out, swingOut, bounceOut, ...).
 * <ul>
 * <li>{"type": "multi", "actions": [...], "parallel": false}: a sequence (or with parallel true, all at once).</li>
 * <li>{"type": "delay", "duration": 0.5}</li>
 * <li>{"type": "move", "iPos": {...}, "duration": 0.3, "interp": "smooth"}: moves the node to where that iPos
 * would place it.</li>
 * <li>{"type": "moveArc", "points": [{}, {"iPos": {...}}], "percent": 0.2, "duration": 0.6}: moves through the
 * points; a point without iPos is where the node is when the action starts; each leg bends sideways by percent of
 * its length (0: straight).</li>
 * <li>{"type": "run", "name": "run"}: runs the runnable code puts in it (SetRunnable(name, r) on the enclosing
 * multi, or IRunAction.runnable); empty: nothing.</li>
 * <li>{"type": "count", "start": 0, "end": 100, "duration": 1}: a label's number counts from start to end.</li>
 * <li>{"type": "call", "child": "lbScore", "action": "count"}: runs the named action of the named node under this
 * one (without child: of this node).</li>
 * <li>{"type": "scale", "x": 1.2, "y": 1.2, "duration": 0.1}: scales about the node's centre.</li>
 * <li>{"type": "alpha", "a": 0, "duration": 0.3}: fades to alpha a.</li>
 * <li>{"type": "visible", "visible": false}</li>
 * </ul>
 * Screens: when a screen shows, every node of its template that has an action named "show" runs it; the screen's
 * showDone runs when the root's "show" ends (at once when the root has none).
 */
public class GUIData {
	public static GUIData i;

	private final Map<String, IChild.IActor> templates = new HashMap<>();

	public static void Init() {
		i = new GUIData();
	}

	/** The template named name, read from gui/name.json the first time; Clone() it before building. */
	public IChild.IActor Get(String name) {
		IChild.IActor template = templates.get(name);
		if (template == null) {
			template = Read(new JsonReader().parse(GDX.GetString("gui/" + name + ".json")));
			if (template.name == null) template.name = name;
			templates.put(name, template);
		}
		return template;
	}

	/** Reads a node of any type, with its children. */
	static IChild.IActor Read(JsonValue json) {
		IChild.IActor node;
		String type = json.getString("type", "group");
		switch (type) {
			case "group": node = new IGroup(); break;
			case "table": node = new ITable(); break;
			case "label": node = new ILabel(); break;
			case "image": node = new IImage(); break;
			case "progress": node = new IProgress(); break;
			default: throw new IllegalArgumentException("Unknown GUI node type: " + type);
		}
		node.Read(json);
		return node;
	}
}
