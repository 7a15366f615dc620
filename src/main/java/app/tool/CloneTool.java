package app.tool;

import objets.CElementBase;
import objets.CElementGraphique;
import objets.CListeObjets;
import taldalix.MainFrame;

/**
 * Adds to the figure a copy of the object clicked, built on the same objects, to be changed
 * apart.
 */
public class CloneTool extends ObjectClickTool {

    public CloneTool(MainFrame frame) {
        super(frame, GRAPHIC_OBJECTS, "cloner1");
    }

    @Override
    protected String apply(CElementGraphique element) {
        CListeObjets objects = frame.getSelectedFrame().objects;
        CElementBase copy = element.copyTo(objects, objects);
        frame.addGraphicObject(copy);
        return translate("chaineOutilClone");
    }
}
