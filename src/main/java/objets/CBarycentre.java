/*
 * Places a point at the weighted mean of its nodes, each node pairing a point with a weight that
 * is a value of the figure. recompute refreshes each weight and sums the weighted coordinates. It
 * sets the position only when every point exists, every weight is defined and the weights do not
 * sum to zero, then runs the point's own recompute. Files hold the node count, then for each node
 * the index of its point and its weight value.
 */
package objets;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import app.dialogs.BarycentreWeightsDialog;
import app.dialogs.BaseDialog;
import taldalix.MainFrame;

/**
 * The barycentre of weighted points: the sum of the weighted points over the sum of the weights.
 */
public class CBarycentre extends CPointAncetre {

	/**
	 * An empty list gives a weight sum of 0, so the point does not exist.
	 */
	public ArrayList<CNoeudPondere> nodes = new ArrayList<>();

	public CBarycentre() {
	}

	public CBarycentre(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                   boolean labelHidden1, int labelOffsetX1, int labelOffsetY1, boolean masked1, String name1,
	                   int fontSize1, int shape1, ArrayList<CNoeudPondere> nodes1, boolean f) {
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1,
				fontSize1, shape1, f);
		nodes = nodes1;
	}

	/**
	 * The sum of the weights, or of their absolute values.
	 */
	public double getWeightSum(boolean absolute) {
		// With absolute set, weights 2 and -3 give 5; without it they give -1.
		double sum = 0;
		for (CNoeudPondere n : nodes)
			sum += absolute ? Math.abs(n.weight.getValue()) : n.weight.getValue();
		return sum;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		double x = 0, y = 0;
		exists = true;
		for (CNoeudPondere n : nodes) {
			// Each weight is updated before its value is read, so the sums and getWeightSum use
			// current values.
			n.weight.update(force, d);
			exists = exists && n.point.exists && n.weight.isDefined();
			x += n.weight.getValue() * n.point.pointX;
			y += n.weight.getValue() * n.point.pointY;
		}
		// Example: A(0, 0) with weight 1 and B(4, 2) with weight 3 give x = 12, y = 6 and sum 4,
		// so the point is (3, 1.5).
		double sum = getWeightSum(false);
		// The test is exact: weights 1 and -1 cancel to 0 and leave no barycentre.
		exists = exists && sum != 0;
		// When it does not exist, the position keeps its last value.
		if (exists)
			setPosition(x / sum, y / sum);
		super.recompute(force, d);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		if (super.dependsOn(e))
			return true;
		for (CNoeudPondere n : nodes)
			if (n.point.dependsOn(e) || n.weight.dependsOn(e))
				return true;
		return false;
	}

	@Override
	public String getDescription() {
		StringBuilder weighted = new StringBuilder();
		for (CNoeudPondere n : nodes)
			weighted.append(" ").append(n.point.getName()).append("(").append(n.weight.getDisplayText()).append(")");
		return describe(translate("chinfoBarycentre"), weighted.toString().trim());
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		nodes = new ArrayList<>();
		// A count of zero or less reads no node and leaves the list empty.
		for (int i = inputStream.readInt(); i > 0; i--) {
			CPointAncetre p = readParent(inputStream, liste, CPointAncetre.class);
			CValeurAssocieeAVariable w = new CValeurAssocieeAVariable();
			w.readValue(inputStream, liste);
			nodes.add(new CNoeudPondere(liste, p, w));
		}
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(nodes.size());
		for (CNoeudPondere n : nodes) {
			outputStream.writeInt(liste.indexOfElement(n.point));
			n.weight.writeValue(outputStream, liste);
		}
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return new BarycentreWeightsDialog(frame, this);
	}
}
