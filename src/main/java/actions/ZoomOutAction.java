package actions;

import java.awt.event.ActionEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CRepere;

/**
 * Action correspondant à un zoom arrière
 */
public class ZoomOutAction extends ToolAction
{
	/**
	 * Facteur de zoom arrière
	 */
	public static final double ZOOM_FACTOR = 0.8333333333333334;

	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public ZoomOutAction(MainFrame w)
	{  	super(w,null,translate("menuZoomMoins"),translate("tipZoomMoins"),getIconPath(),null,true);
	}

	@Override public int getCommandId()
	{	return 32906;
	}
	
	public static String getIconPath()
	{	return "images/ZoomOut24";
	}	

	@Override public void actionPerformed(ActionEvent e)
	{	DocumentView g = owner.getSelectedFrame(); 
		if (g==null) return;
	    	CListeObjets liste = g.objects;
			// By default the zoom is centred on the middle of the page.
			double x0 = g.dimensions.width/2;
			double y0 = g.dimensions.height/2;
			// On teste si la liste a un repère. Si oui,
			// le zoom se fera autour de son origine
			CRepere rep = liste.getRepere();
			// When the list has a frame, its origin becomes the centre of the zoom instead.
			if (rep!=null)
			{	x0 = rep.origin.x;
				y0 = rep.origin.y;
			}
			// At this factor, 120 pixels become 100.
			g.objects.zoom(x0,y0,ZOOM_FACTOR);  
			g.statusBar.showMessage(translate("chaineOutil95"));
			g.refreshFigure();
			
	}

}
