/*
 * Draws an indirectly oriented angle mark from the vertex, start point and end point gathered by
 * AngleTool. initPreview adds to the clipboard list a mark that ends at the panel's current point,
 * so it follows the pointer. complete builds the final mark with the same style settings and adds
 * it to the figure.
 */
package app.tool;

import objets.CListeObjets;
import objets.CMarqueAngleOrienteIndirecte;
import taldalix.DrawingPanel;
import taldalix.MainFrame;

public class IndirectAngleMarkTool extends AngleTool {
	

	public IndirectAngleMarkTool(MainFrame mf) {
		super (mf);
	}
	
	@Override
	public void complete() {
		// The mark size is 32 on high-resolution screens and 16 otherwise, the same rule as in the
		// preview.
		CMarqueAngleOrienteIndirecte marque = new CMarqueAngleOrienteIndirecte (frame.getSelectedFrame().objects,null,false,
				frame.currentColor(),false,frame.currentLineStyle(),frame.markStyle,(MainFrame.isHighRes)?32:16,frame.currentMarkThickness(),
				vertex,startPoint,endPoint);
		if (frame.tryAddElement(marque))
		    frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil3"));
		finishTool();
		// Reactivating right after finishTool lets the user draw another mark without choosing the
		// tool again.
		activate();
	}
	
	@Override
	public void initPreview() {
		CListeObjets liste =frame.clipboardObjects;
		DrawingPanel pan = frame.getSelectedFrame().panel;
		liste.addObject(new CMarqueAngleOrienteIndirecte (liste,null,false,
				frame.currentColor(),false,frame.currentLineStyle(),frame.markStyle,(MainFrame.isHighRes)?32:16,frame.currentMarkThickness(),
				vertex,startPoint,pan.point));
	}
	
	@Override
	public String getHint(int i) {
    	// Hints 1 to 3 match the three steps; any other index gives an empty string.
    	switch (i) {
		case 1: return translate("marqueAngleOrienteSensIndirect1");
		case 2: return translate("marqueAngleOrienteSensIndirect2");
		case 3: return translate("marqueAngleOrienteSensIndirect3");
	    }
		return "";
	}

}
