package objets;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.dialogs.BaseDialog;
import app.dialogs.MacroConstructionDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Macro that applies a construction of the figure each time it runs: first to the objects of its
 * list, its sources, then again to the objects the previous application built: its first
 * fixedCount sources stay, the others slide on to the final points built.
 */
public class CMacroConstructionIterative extends CMacroAvecListe {

    /** The construction applied, while the figure is open; the file keeps its name. */
    public CPrototype prototype;
    public String prototypeName = "";

    /** How many of the first sources stay fixed. */
    public int fixedCount;

    public CMacroConstructionIterative() {
    }

    public CMacroConstructionIterative(CListeObjets liste, CImplementationProto proto, boolean hidden, Color color1,
                                       double x, double y, double offsetX, double offsetY, boolean affectedByCalculation1,
                                       CPointAncetre point, int fontSize1, int thickness, boolean showMark1,
                                       Color background, String message, String name1, CSousListeObjets objects,
                                       int itemId, int dimension, CPrototype prototype1, int fixed) {
        super(liste, proto, hidden, color1, x, y, offsetX, offsetY, affectedByCalculation1, point, fontSize1, thickness,
                showMark1, background, message, name1, objects, itemId, dimension);
        prototype = prototype1;
        fixedCount = fixed;
    }

    /**
     * The objects the next application is given: the sources, the moving ones slid on to the
     * final points that each earlier application of the macro in the list built (the count of
     * objects after its mark).
     */
    public List<CElementBase> currentSources(CListeObjets liste) {
        List<CElementBase> current = new ArrayList<>();
        for (int i = 0; i < listeObjetsMacro.size(); i++)
            current.add(listeObjetsMacro.get(i));
        for (int i = liste.indexOfElement(this) + 1; i < liste.size(); i++) {
            if (!(liste.get(i) instanceof CImplementationProto) || !builtOn(liste, i, current))
                continue;
            int end = Math.min(i + ((CImplementationProto) liste.get(i)).count, liste.size() - 1);
            for (int j = i + 1; j <= end; j++) {
                CElementBase p = liste.get(j);
                if (p instanceof CPointAncetre && !p.intermediate && current.size() > fixedCount) {
                    current.remove(fixedCount);
                    current.add(p);
                }
            }
        }
        return current;
    }

    /** True when the mark at the index is of this construction and built on the moving sources. */
    private boolean builtOn(CListeObjets liste, int index, List<CElementBase> current) {
        CImplementationProto mark = (CImplementationProto) liste.get(index);
        if (!mark.prototypeName.equals(prototypeName))
            return false;
        for (int j = index + 1; j <= Math.min(index + mark.count, liste.size() - 1); j++)
            for (int k = fixedCount; k < current.size(); k++)
                if (liste.get(j).dependsOn(current.get(k)))
                    return true;
        return false;
    }

    @Override
    public void performAction(DocumentView view) {
        for (CPrototype p : view.document.prototypeList)
            if (prototype == null && p.name.equals(prototypeName))
                prototype = p;
        if (prototype == null) {
            view.statusBar.showMessage(translate("macroImpossible"));
            return;
        }
        CListeObjets liste = view.objects;
        List<CElementBase> current = currentSources(liste);
        CListeObjets fixed = new CListeObjets();
        CListeObjets moving = new CListeObjets();
        for (int i = 0; i < current.size(); i++)
            (i < fixedCount ? fixed : moving).addObjects(current.get(i));
        CImplementationProto mark = new CImplementationProto(liste, prototype);
        int first = liste.size();
        mark.build(liste, List.of(prototype), view, fixed, moving, 1, 1, false, 0, 1, new ArrayList<>());
        liste.updateFrom(first, mark);
        view.history.record(translate("chaineOutil115"));
    }

    @Override
    public BaseDialog createDialog(MainFrame frame) {
        return new MacroConstructionDialog(frame, this, true);
    }

    @Override
    public String getDescription() {
        return getName() + " : " + translate("menuMacroConstructionIterative") + " " + prototypeName + " "
                + listeObjetsMacro.getNames();
    }

    @Override
    public void read(DataReader in, CListeObjets liste) throws IOException {
        super.read(in, liste);
        prototypeName = in.readUTF();
        fixedCount = in.readInt();
    }

    @Override
    public void write(DataWriter out, CListeObjets liste) throws IOException {
        super.write(out, liste);
        out.writeUTF(prototypeName);
        out.writeInt(fixedCount);
    }
}
