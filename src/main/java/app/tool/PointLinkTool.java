package app.tool;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import objets.CElementBase;
import objets.CElementGraphique;
import objets.CLignePolygonaleAncetre;
import objets.CListeObjets;
import objets.CPointAncetre;
import objets.CPointBase;
import objets.CPointLie;
import objets.CPointLieLigne;
import outils.AbscissaSink;
import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Links a free point to a line, a circle, an arc or a polygon, where it stands nearest; or frees
 * a linked point where it stands. The objects built on the point are then built on the new one.
 */
public class PointLinkTool extends AbstractTool {

    /** The objects a point can be linked to. */
    public static final long SUPPORTS = PickingTool.LINES | PickingTool.CIRCLES | PickingTool.POLYGONS | 1048576L;

    private final boolean link;

    /** The free point to link, once clicked. */
    private CPointBase point;

    public PointLinkTool(MainFrame frame, boolean link1) {
        super(frame, true);
        link = link1;
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        point = null;
        frame.cursorState = frame.defaultCursorState;
        frame.cursorState.setAcceptedTypes(link ? 1L : 4L);
        frame.setMessage(translate(link ? "liaisonPointObjet1" : "liaisonPointObjet3"));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        DocumentView view = frame.getSelectedFrame();
        CListeObjets objects = view.objects;
        if (element == null) {
            view.statusBar.showMessage(translate(point == null ? (link ? "cliquerSurPointLibre" : "cliquerSurPointLie")
                    : "cliquerSurLigne"));
            return;
        }
        if (!link) {
            CPointAncetre linked = (CPointAncetre) element;
            CPointBase free = new CPointBase(objects, null, false, linked.color, false, 0, 0, false, "",
                    linked.fontSize, linked.shape, true, linked.pointX, linked.pointY, false);
            free.copyFrom(linked);
            replace(view, linked, free);
            return;
        }
        if (point == null) {
            point = (CPointBase) element;
            addToSideList(point);
            frame.cursorState.setAcceptedTypes(SUPPORTS);
            frame.setMessage(translate("liaisonPointObjet2"));
            return;
        }
        if (element.dependsOn(point)) {
            view.statusBar.showMessage(translate("liaisonImpossible"));
            return;
        }
        CPointLie linked = (element instanceof CLignePolygonaleAncetre)
                ? new CPointLieLigne(objects, null, false, point.color, false, 0, 0, false, "", point.fontSize,
                point.shape, false, 0, (CLignePolygonaleAncetre) element, false)
                : new CPointLie(objects, point.color, point.fontSize, point.shape, element, 0);
        AbscissaSink sink = new AbscissaSink();
        if (!linked.containsPoint(objects.context, point.pointX, point.pointY, new Point2D.Double(), sink)) {
            view.statusBar.showMessage(translate("liaisonImpossible"));
            return;
        }
        linked.copyFrom(point);
        linked.setAbscissa(sink.abscissa);
        // the point and what is built on it go after the object, which they now rest on
        List<CElementBase> moved = new ArrayList<>();
        for (int i = objects.indexOfElement(point); i < objects.indexOfElement(element); i++)
            if (objects.get(i).dependsOn(point))
                moved.add(objects.get(i));
        for (int i = moved.size() - 1; i >= 0; i--)
            objects.moveTo(moved.get(i), objects.indexOfElement(element));
        replace(view, point, linked);
    }

    /**
     * Puts the replacing point at the place of the original one in the figure: the figure is
     * written, as saveTo writes it, with the replacing point for the original, and read back.
     */
    private void replace(DocumentView view, CPointAncetre original, CPointAncetre replacing) {
        CListeObjets objects = view.objects;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataWriter out = new DataWriter(buffer);
            out.writeInt(CListeObjets.VERSION);
            out.writeInt(objects.options);
            out.writeInt(objects.angleUnit);
            out.writeInt(objects.size());
            for (int i = 0; i < objects.size(); i++) {
                CElementBase e = (objects.get(i) == original) ? replacing : objects.get(i);
                out.writeUTF(e.getClass().getSimpleName());
                e.write(out, objects);
            }
            out.close();
            objects.readFrom(new DataReader(new ByteArrayInputStream(buffer.toByteArray())));
        } catch (IOException e) {
            frame.showWarning(e.getMessage());
        }
        view.refreshFigure();
        view.history.record(translate("liaisonModifiee"));
        finishTool();
        activate();
    }
}
