/*
 * Once the base class has the centre, a click gives the start point, and a last click gives the
 * angle, from start to click about the centre, rounded to a whole degree. The arc of the given
 * kind is then built over it and the tool restarts.
 */
package app.tool;

import java.awt.Point;

import objets.CArcDeCercle;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CPointAncetre;
import objets.CValeurAngle;
import taldalix.MainFrame;

/**
 * The minor or major arc of a centre from a start point, over the angle, to the whole degree,
 * that a click reads on a protractor whose zero stands on the start point.
 */
public class ProtractorArcTool extends ProtractorTool {

    private final int kind;

    private CPointAncetre startPoint;

    public ProtractorArcTool(MainFrame frame, int kind1) {
        super(frame);
        kind = kind1;
    }

    @Override
    public void activate() {
        super.activate();
        // Reset on each activation, so a restarted tool asks for a new start point.
        startPoint = null;
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (center == null) {
            super.onClick(element, where);
            return;
        }
        if (startPoint == null) {
            startPoint = pointAt(element, where);
            // A click on the centre cannot start the arc; it is ignored.
            if (startPoint == center) {
                startPoint = null;
                return;
            }
            addToSideList(startPoint);
            turnTo(startPoint);
            frame.setMessage(getHint(3));
            return;
        }
        // Screen y grows downwards, so the y differences are taken from the centre to make
        // anticlockwise angles positive.
        double a = Math.toDegrees(Math.atan2(center.pointY - where.y, where.x - center.pointX)
                - Math.atan2(center.pointY - startPoint.pointY, startPoint.pointX - center.pointX));
        // Brings a into [-180, 180): 270 gives 270 - 360 * floor(450 / 360) = -90, and -200 gives
        // 160; rounding may then reach 180.
        long degrees = Math.round(a - 360 * Math.floor((a + 180) / 360));
        CListeObjets liste = frame.getSelectedFrame().objects;
        // With angleUnit 0 the value is stored in radians with a formula such as "45*pi/180";
        // otherwise as whole degrees.
        CValeurAngle angle = (liste.angleUnit == 0)
                ? new CValeurAngle(liste, Math.toRadians(degrees), degrees + "*pi/180")
                : new CValeurAngle(liste, degrees, Long.toString(degrees));
        CArcDeCercle arc = ArcTool.newArc(frame, kind, center, startPoint, null, angle);
        if (frame.tryAddElement(arc))
            frame.getSelectedFrame().statusBar.showMessage(translate("objetCree"));
        finishTool();
        activate();
    }

    @Override
    public String getHint(int step) {
        // Step 1 uses the base key; later steps use "arcRapporteur" with the step, as
        // "arcRapporteur3".
        return translate(step == 1 ? "rapporteur1" : "arcRapporteur" + step);
    }
}
