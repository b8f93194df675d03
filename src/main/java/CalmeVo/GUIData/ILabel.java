package CalmeVo.GUIData;

import CalmeVo.Assets;
import CalmeVo.Language;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A Label in the current font {@link #gFont}. Its text goes through Language.GetContent, so a text key shows its
 * translation and any other text shows as written. Without a size it takes its text's size, and is sized and placed
 * again whenever its text changes.
 */
public class ILabel extends IChild.IActor {
	/** The name of the font every label uses (an Assets font); RefreshContent applies a change. */
	public static String gFont = "font";

	public String text = "";
	public float fontScale = 1;
	public IChild.IAlign textAlign = IChild.IAlign.center;
	public boolean wrap;

	private String font;

	/** A Label of this text in the current font. */
	public static Label New(String text) {
		return new Label(text, new Label.LabelStyle(Assets.GetFont(gFont), Color.WHITE));
	}

	@Override
	protected Actor NewActor() {
		font = gFont;
		Label label = New("");
		label.setWrap(wrap);
		label.setAlignment(textAlign.value);
		return label;
	}

	@Override
	protected void UpdateContent() {
		Label label = (Label) actor;
		if (!gFont.equals(font)) {
			font = gFont;
			label.setStyle(new Label.LabelStyle(Assets.GetFont(font), Color.WHITE));
		}
		label.setFontScale(fontScale);
		label.setText(Language.GetContent(text));
	}

	@Override
	protected float NaturalWidth() {
		return ((Label) actor).getPrefWidth();
	}

	@Override
	protected float NaturalHeight() {
		return ((Label) actor).getPrefHeight();
	}

	public void SetText(String text) {
		this.text = text;
		if (actor != null) RefreshContent();
	}

	public void SetNumber(int number) {
		SetText(String.valueOf(number));
	}

	public void SetNumber(String number) {
		SetText(number);
	}

	@Override
	protected void Read(JsonValue json) {
		super.Read(json);
		text = json.getString("text", "");
		fontScale = json.getFloat("fontScale", 1);
		textAlign = IChild.IAlign.valueOf(json.getString("textAlign", "center"));
		wrap = json.getBoolean("wrap", false);
	}
}
