package app.legal;

import CalmeVo.GUIData.GUIData;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;
import CalmeVo.Language;
import CalmeVo.Screens.Popup;

import f.b.a.w.a.b_2;
import f.b.a.w.a.k.g;
import f.b.a.w.a.k.o;

/**
 * Builds a scrollable legal text from numbered language keys, one node per heading/content pair.
 */
public class DocumentPopup extends Popup
{
    private o table;

    public DocumentPopup(String background)
    {
        super(background);
        this.AddClick("btClose", this::Hide);
        this.table = (o)this.GetActor("table");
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
        // This first Refresh pushes the new texts into the actors before their sizes are read
        // below. The second applies the computed height.
        group.Refresh();

        g textActor = (g)ct.GetActor();
        textActor.f();
        float height = textActor.m().c + h.GetActor().getHeight();
        group.iSize.height = height + 30;
        group.Refresh();
        this.table.z();
        b_2 actor = group.GetActor();
        this.table.k(actor).k(50f);
    }

    /**
     * Both bounds are inclusive, and start greater than end adds nothing. For example, key "ua"
     * with i = 1 reads "ua_h1" and "ua_ct1".
     */
    public void addEntries(String key, int start, int end)
    {
        for (int i = start; i <= end; i++)
            this.addEntry(key + "_h" + i, key + "_ct" + i);
    }
}
