package app.dialogs;

import java.awt.Font;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;

import taldalix.MainFrame;
import util.FontFactory;
import objets.CElementBase;
import objets.CFonc;
import objets.CListeObjets;
import objets.CValeurDynamique;

/**
 * Row i shows functions entry i, so selection indexes map straight onto it.
 */
public class FunctionList extends JList

{	// Liste d'objets contenant tous les objets
	private CListeObjets objects;
	
	// Indice du dernier objet de la liste à parcourir
	private int rowLimit;
	
	// Eventuelle fonction à afficher dans tous les cas
	private CFonc excludedFunction;
	
	// Tableau dynamique contenant les fonctions de la liste
	public Vector functions;
	

	public FunctionList(MainFrame f, CListeObjets liste, int maxIndex, CFonc excluded)
	{	super();
        setFont (FontFactory.createFont(MainFrame.listFontSize, Font.PLAIN, (double) f.systemFontSizeDelta/MainFrame.listFontSize+MainFrame.scale));
        rowLimit = maxIndex;
		excludedFunction = excluded;
		functions = new Vector();
		setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		objects = liste;
		Vector listData = new Vector();
		ListIterator it = objects.listIterator();
		int i = 0;
		
		// Walks positions 0 to rowLimit inclusive. i counts every object, listed or not.
		while (i <= rowLimit)
		{	CElementBase co = (CElementBase) it.next();
			if (!co.isHidden() && co.hasFlag(1L << 57))
			{	CFonc fonc = (CFonc) co;
				// Only visible, compatible functions appear, and a referenced one only if it is
				// excludedFunction.
				if (fonc.isCompatible(0))
					if (!objects.isReferenced(fonc) || fonc == excludedFunction)
					{	listData.add(((CValeurDynamique) co).getName());
						functions.add((CValeurDynamique) co);
					}
			}
				i++;
		}
		setListData(listData);
		setVisibleRowCount(10);
		// Starts on the first row. An empty list leaves nothing selected and getSelectedFunction
		// returns null.
		setSelectedIndex(0);
	}

	// Renvoie la fonction sélectionnée
	public CFonc getSelectedFunction()
	{	int index = getSelectedIndex();
		if (index == -1)
			return null;
		else
			return (CFonc) functions.get(index);
	}
	
	// Sélectionne la fonction passée en paramètre
	public void selectFunction(CFonc f)
	{	int i = functions.indexOf(f);
		this.setSelectedIndex(i);
		this.ensureIndexIsVisible(i);
	}

}
