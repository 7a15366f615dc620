package app.dialogs;

import java.awt.Font;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;

import taldalix.MainFrame;
import util.FontFactory;
import objets.CElementBase;
import objets.CListeObjets;

/**
 * Single-selection list of listable objects. Row i always shows visibleElements entry i.
 */
public class ListableElementList extends JList

{	// Liste d'objets contenant tous les objets
	private CListeObjets objects;
	
	// Indique si les objets cachés doivent être affichés
	public boolean showHidden;
	
	// Tableau dynamique contenant les éléments de la liste
	public Vector visibleElements;
	// Modèle
	private DefaultListModel listModel;
	

	public ListableElementList(MainFrame f, CListeObjets liste)
	{	super();
        setFont (FontFactory.createFont(MainFrame.listFontSize, Font.PLAIN, (double) f.systemFontSizeDelta/MainFrame.listFontSize+MainFrame.scale));
		// Since this is false here, the constructor never lists hidden objects. Set it and call
		// refresh to include them.
		showHidden = false;
		visibleElements = new Vector();
		// Création du modèle
		listModel = new DefaultListModel();
		setModel(listModel);
		setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		objects = liste;
		Vector listData = new Vector();
		// Peuplement de la liste d'éléments
		for (int i = 0; i< objects.size(); i++)
		{	CElementBase co = objects.get(i);
			if ((!co.isHidden() || showHidden) && co.isListable())
			{	String ch = co.getDisplayName();
				// Hidden objects, when shown, are marked by a leading star, e.g. "*A".
				if (co.isHidden())
					ch = "*"+ch;
				listData.add(ch);
				visibleElements.add(co);
			}
		}
		setListData(listData);
		setVisibleRowCount(15);
		// Selects the first row. On an empty list nothing is selected and getSelectedElement
		// returns null.
		setSelectedIndex(0);
	}
	
	// Recharge la liste des objets
	public void refresh()
	{	// Vidage de la liste d'éléments visibles
		visibleElements.removeAllElements();
		Vector listData = new Vector();
		// Peuplement de la liste d'éléments
		for (int i = 0; i< objects.size(); i++)
		{	CElementBase co = objects.get(i);
			if ((!co.isHidden() || showHidden) && co.isListable())
			{	String ch = co.getDisplayName();
				if (co.isHidden())
					ch = "*"+ch;
				listData.add(ch);
				visibleElements.add(co);
			}
		}
		setListData(listData);
		setVisibleRowCount(15);
		setSelectedIndex(0);
	}

	// Renvoie l'objet sélectionné
	public final CElementBase getSelectedElement()
	{	int index = getSelectedIndex();
		if (index == -1)
			return null;
		else
			return (CElementBase) visibleElements.get(index);
	}
	
	// Sélectionne l'objet passé en paramètre
	public final void selectElement(CElementBase ob)
	{	for (int i=0; i<visibleElements.size(); i++)
			if (visibleElements.get(i) == ob)
			{	setSelectedIndex(i);
				ensureIndexIsVisible(i);
				break;
			}
	}

}
