package objets;

import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The intersection of a straight object and a circle or an arc: none, one or two points, in the
 * order of the line's direction. The points themselves are CPointLieBipoint objects.
 */
public class CIntDroiteCercle extends CBipoint {

	public CDroiteAncetre line;
	public CCercle circle;

	/** How many points there are, and where. */
	public int count;
	public final double[] x = new double[2];
	public final double[] y = new double[2];

	public CIntDroiteCercle() {
	}

	public CIntDroiteCercle(CListeObjets liste, CImplementationProto proto, boolean intermediate1, CDroiteAncetre d,
	                        CCercle c) {
		super(liste, proto, intermediate1);
		line = d;
		circle = c;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		count = 0;
		if (!line.exists || !circle.exists)
			return;
		// origin + t * direction at the distance radius from the centre: a t^2 + b t + c = 0
		double ox = line.originX - circle.centerX, oy = line.originY - circle.centerY;
		double a = line.direction.x * line.direction.x + line.direction.y * line.direction.y;
		double b = 2 * (ox * line.direction.x + oy * line.direction.y);
		double c = ox * ox + oy * oy - circle.radius * circle.radius;
		double delta = b * b - 4 * a * c;
		if (delta < 0)
			return;
		double r = Math.sqrt(delta);
		double[] ts = (r == 0) ? new double[] {-b / (2 * a)} : new double[] {(-b - r) / (2 * a), (-b + r) / (2 * a)};
		for (double t : ts) {
			double px = line.originX + t * line.direction.x, py = line.originY + t * line.direction.y;
			if (t >= line.minT() && t <= line.maxT() && circle.containsAngle(circle.angleOf(px, py))) {
				x[count] = px;
				y[count] = py;
				count++;
			}
		}
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || line.dependsOn(e) || circle.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfo193"), line, translate("chinfo194"), circle);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		line = readParent(inputStream, liste, CDroiteAncetre.class);
		circle = readParent(inputStream, liste, CCercle.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(line));
		outputStream.writeInt(liste.indexOfElement(circle));
	}
}
