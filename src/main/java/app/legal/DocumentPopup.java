/*
 * Shows a popup listing translated heading and body pairs in a table. addEntries builds the key
 * pairs, and addEntry clones a template group for each pair, sizes it to its text and appends it
 * as a new row.
 */
package app.legal;

import CalmeVo.GUIData.GUIData;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;
import CalmeVo.Language;
import CalmeVo.Screens.Popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DocumentPopup extends Popup
{
    private Table table;

    public DocumentPopup(String background)
    {
        super(background);
        this.AddClick("btClose", this::Hide);
        this.table = (Table)this.GetActor("table");
    }

    private void addEntry(String head, String text)
    {
        head = Language.GetContent(head);
        text = Language.GetContent(text);

        IGroup group = (IGroup) GUIData.i.Get("ppNode").Clone();
        group.SetConnect(null);
        ILabel h = group.GetILabel("h");
        ILabel ct = group.GetILabel("ct");
        h.text = head;
        ct.text = text;
        group.Refresh();

        // Laying out the body label first lets its glyph layout measure the wrapped text. The
        // group height is that measurement plus the heading height plus 30.
        Label textActor = (Label)ct.GetActor();
        textActor.layout();
        float height = textActor.getGlyphLayout().height + h.GetActor().getHeight();
        group.iSize.height = height + 30;
        group.Refresh();
        this.table.row();
        Actor actor = group.GetActor();
        this.table.add(actor).padBottom(50f);
    }

    public void addEntries(String key, int start, int end)
    {
        // Both bounds are inclusive, so key "ua" from 1 to 3 reads ua_h1/ua_ct1 through
        // ua_h3/ua_ct3.
        for (int i = start; i <= end; i++)
            this.addEntry(key + "_h" + i, key + "_ct" + i);
    }
}
