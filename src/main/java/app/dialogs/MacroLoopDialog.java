package app.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CMacroBoucleAvecTrace;

///////////////////////////////////////////////////
///Macro simulation d'une boucle pour tracer avec éventuellement incrémentation de variable
///////////////////////////////////////////////////
public class MacroLoopDialog extends BaseDialog{
	
	//Référence à la macro créée
	private CMacroBoucleAvecTrace macro;
	//Pour savoir si l'on est en cours d'édition ou de création
	private boolean editing;
	
	//Les champs propres
	private LimitedTextField nameField;
	  private CommentArea commentArea;
	  private JScrollPane commentScroll;
	  private InfoLabel appearanceHelpLabel,appearanceLabel;
	  private InfoLabel incrementVarLabel,incrementVarHelpLabel;
	  private CheckBoxField animateCheck;
	  private OptionPanel listPanel;
	  private VariableList objectList;
	  private CommentArea descriptionArea;
	  private JScrollPane objectListScroll;
	  private JScrollPane descriptionScroll;
	  private ChoiceBox styleChooser;
	  private VariableChooser animStartChooser,animEndChooser;
	  private JScrollPane animStartScroll,animEndScroll;
	  private DialogButton okButton,cancelButton;
	  private AlignmentPanel alignmentPanel;
	 
	  //Objet gérant le bouclage
	  private DialogFocusPolicy focusPolicy;
	  
	  
	  
	  ///////////////////////////
	  ///Constructeur
	  //////////////////////////
	  public MacroLoopDialog(MainFrame mn,CMacroBoucleAvecTrace mac,boolean ed){
		  // The macro is edited in place, but only by confirm(). Cancelling leaves it untouched.
		  // In both modes, the animation flag, list option, variables and style start from the
		  // macro's current fields.
		  super(translate("macroBoucleAvecTraceDlg1"),true,mn);
		  macro=mac;
		  editing=ed;
		  //On initialise toutes les composantes de la boite de dialogue
		    initComponents();
		    //Le boutton ok par défaut
		    getRootPane().setDefaultButton(okButton);
		    // This must run after initComponents, because it reads objectList and writes
		    // descriptionArea.
		    refreshDescription();
	  }
	  
	  
	  
	  
	  ///////////////////////////
	  ///Procédure d'initialisation des composantes
	  //////////////////////////
	  private void initComponents(){
		  //On crée les informations fixes
		    appearanceLabel=new InfoLabel(frame,translate("macroApparitionDlg2"));
		    appearanceHelpLabel=new InfoLabel(frame,translate("macroApparitionDlg3"));
		    incrementVarLabel=new InfoLabel(frame,translate("macroIncrementationVariableDlg2"));
		    incrementVarHelpLabel=new InfoLabel(frame,translate("macroIncrementationVariableDlg3"));
		    nameField=new LimitedTextField(this,frame,7);
		    nameField.setColumns(30);
		    commentArea=new CommentArea(frame);
		    commentArea.setColumns(20);
		    commentArea.setLineWrap(false);
		    commentArea.setRows(4);
		    commentScroll=new JScrollPane(commentArea,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
		                                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		    // This size scales with MainFrame.scale, while the description area below keeps a fixed
		    // 300x120.
		    commentScroll.setPreferredSize(new Dimension((int)(300*MainFrame.scale),(int)(90*MainFrame.scale)));
		    //Case à cocher pour l'animation d'apparition
	        animateCheck=new CheckBoxField(frame,translate("animationVisible"));
	        animateCheck.setSelected(macro.animationVisible);
	        listPanel=new OptionPanel(frame,macro.listOption,true);           
	        CListeObjets liste=frame.getSelectedFrame().objects;
	        // The last index of the object list is passed here.
	        objectList=new VariableList(frame,liste,liste.size()-1,false);
	        objectList.setVisibleRowCount(5);
	        objectList.addListSelectionListener(
	                new ListSelectionListener() {
	                     public void valueChanged(ListSelectionEvent e) {
	                        refreshDescription();
	                     }
	                });
	        objectListScroll=new JScrollPane(objectList,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
	                                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        descriptionArea=new CommentArea(frame);
	        descriptionArea.setEditable(false);
	        descriptionArea.setColumns(20);
	        descriptionArea.setLineWrap(false);
	        descriptionArea.setRows(4);
	        descriptionScroll=new JScrollPane(descriptionArea,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
	                                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        descriptionScroll.setPreferredSize(new Dimension(300,120));
	        //On sélectionne la variable d'animation par défaut
	        int iDefaultValue;
	        // When editing, the variable choosers are limited by the index of the object that
	        // created the macro's list. When creating, they use the last object index. Both
	        // choosers share that limit.
	        if (editing) {
	        	nameField.setText(macro.macroName);
	        	commentArea.setText(macro.comment);
	        	commentArea.setCaretPosition(0);
	        	objectList.selectList(macro.sourceList);
	        	//On détermine l'indice dans la liste d'objets de la liste créatrice de la boucle pour init les variables d'animation
	        	iDefaultValue=liste.indexOfElement(macro);
	        }
	        else iDefaultValue=liste.size()-1;
	        animStartChooser=new VariableChooser(frame,liste,iDefaultValue);
	        // The macro's variable is selected only after the chooser is built with its limit.
	        animStartChooser.selectVariable(macro.startVariable);
	        animStartScroll=new JScrollPane(animStartChooser,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
	                                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        animStartScroll.setBorder(BorderFactory.createTitledBorder(translate("macroBoucleAvecAnimationDlg2")));
	        animStartScroll.setPreferredSize(new Dimension((int)(250*MainFrame.scale),(int)(100*MainFrame.scale)));
	        animEndChooser=new VariableChooser(frame,liste,iDefaultValue);
	        animEndChooser.selectVariable(macro.endVariable);
	        animEndScroll=new JScrollPane(animEndChooser,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
	                                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        animEndScroll.setBorder(BorderFactory.createTitledBorder(translate("macroBoucleAvecAnimationDlg3")));
	        animEndScroll.setPreferredSize(new Dimension((int)(250*MainFrame.scale),(int)(100*MainFrame.scale)));
	        if(editing) {
	        	nameField.setText(macro.macroName);
	        	commentArea.setText(macro.comment);
	        	commentArea.setCaretPosition(0);
	        }
	        //On crée les boutons de commande
	        okButton=new DialogButton(frame,translate("btnOK"));
	        okButton.addActionListener(
	                   new ActionListener() {
	                       public void actionPerformed(ActionEvent e){confirm();}
	                    }
	                );
	        cancelButton=new DialogButton(frame,translate("btnCancel"));
	        cancelButton.addActionListener(
	                   new ActionListener() {
	                       public void actionPerformed(ActionEvent e){cancel();}
	                    }
	                );
	        // In the vertical box, OK is capped at Cancel's preferred size so it is not stretched
	        // wider than Cancel.
	        okButton.setMaximumSize(cancelButton.getPreferredSize());
	        //le choix du style de police et la case à cocher pour le nombre d'itérations
	        styleChooser=new ChoiceBox(macro.fontStyle);
	        alignmentPanel=new AlignmentPanel(frame,macro);
	        //Le panneau principal contenant la boîte de dialogue
	        JPanel mainJPanel=new JPanel();
	        //Le panneau des boutons
	        JPanel buttonJPanel=new JPanel();
	        //Le panneau des options propres à la macro
	        JPanel optionsJPanel=new JPanel();
	        //Le panneau concernant l'animation
	        JPanel animJPanel=new JPanel();
	        //Le panneau pour régler le style du texte
	        JPanel textJPanel=new JPanel();
	        mainJPanel.setLayout(new GridBagLayout());
	        //Le panneau des boutons sera affiché verticalement
	        buttonJPanel.setLayout(new BoxLayout(buttonJPanel,BoxLayout.Y_AXIS));
	        buttonJPanel.add(okButton);   
	        buttonJPanel.add(Box.createRigidArea(new Dimension(0,5)));    
	        buttonJPanel.add(cancelButton);
	        //Les contraintes qui seront utilisées pour placer les divers composants
	        GridBagConstraints constraints=new GridBagConstraints();
	        constraints.insets.bottom=0;
	        constraints.insets.top=2;
	        constraints.insets.left=5;
	        constraints.insets.right=5;
	        //On place maintenant les labels et listes dans le panneau des options de macro
	        optionsJPanel.setLayout(new GridBagLayout());
	        setConstraints(constraints,0,0,1,1,30,20,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST);
	        optionsJPanel.add(incrementVarHelpLabel,constraints);
	        setConstraints(constraints,0,1,1,1,0,50,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST);
	        optionsJPanel.add(objectListScroll,constraints);
	        setConstraints(constraints,1,0,1,1,40,0,GridBagConstraints.NONE,GridBagConstraints.WEST);
	        optionsJPanel.add(incrementVarLabel,constraints);
	        setConstraints(constraints,1,1,1,1,0,0,GridBagConstraints.NONE,GridBagConstraints.WEST);
	        optionsJPanel.add(descriptionScroll,constraints);
	        // The list options take column 2 across both rows, beside the variable help text and
	        // the list.
	        setConstraints(constraints,2,0,1,2,30,0,GridBagConstraints.NONE,GridBagConstraints.WEST);
	        optionsJPanel.add(listPanel,constraints);
	        //On construit le panneau des variables d'animation
	        animJPanel.setLayout(new GridBagLayout());
	        setConstraints(constraints,0,0,1,1,50,50,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST);
	        animJPanel.add(animStartScroll,constraints);
	        setConstraints(constraints,1,0,1,1,50,0,GridBagConstraints.HORIZONTAL,GridBagConstraints.EAST);
	        animJPanel.add(animEndScroll,constraints);          
	        //Le panneau de police
	        textJPanel.add(styleChooser);
	        textJPanel.add(alignmentPanel );
	        //On place tous les panneaux dans la boî de dialogue principale
	        setConstraints(constraints,0,0,1,1,20,10,GridBagConstraints.NONE,GridBagConstraints.WEST);
	        mainJPanel.add(appearanceLabel,constraints);
	        setConstraints(constraints,1,0,1,1,60,0,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST);
	        mainJPanel.add(nameField,constraints);
	        setConstraints(constraints,0,1,2,1,0,10,GridBagConstraints.NONE,GridBagConstraints.WEST);
	        mainJPanel.add(appearanceHelpLabel,constraints);
	        setConstraints(constraints,0,2,2,1,0,30,GridBagConstraints.BOTH,GridBagConstraints.WEST);
	        mainJPanel.add(commentScroll,constraints);
	        setConstraints(constraints,0,3,2,1,0,30,GridBagConstraints.NONE,GridBagConstraints.WEST);
	        mainJPanel.add(animateCheck,constraints);
	        setConstraints(constraints,0,4,2,1,0,30,GridBagConstraints.BOTH,GridBagConstraints.WEST);
	        mainJPanel.add(optionsJPanel,constraints); 
	        setConstraints(constraints,0,5,2,1,0,30,GridBagConstraints.BOTH,GridBagConstraints.WEST);
	        mainJPanel.add(animJPanel,constraints);
	        setConstraints(constraints,0,6,2,1,0,30,GridBagConstraints.BOTH,GridBagConstraints.WEST);
	        mainJPanel.add(textJPanel,constraints);
	        // The buttons span rows 0 and 1 in column 2, next to the name field and its help
	        // label.
	        setConstraints(constraints,2,0,1,2,20,0,GridBagConstraints.BOTH,GridBagConstraints.WEST);
	        mainJPanel.add(buttonJPanel,constraints);
	        setContentPane(mainJPanel);
	        //Le bouclage de la boîte de dialogue
	        final Vector order=new Vector(10);
	        order.add(nameField);
	        order.add(commentArea);
	        order.add(animateCheck);
	        order.add(objectList);
	        order.add(animStartChooser);
	        order.add(animEndChooser);
	        order.add(styleChooser);
	        order.add(alignmentPanel.check_visible);
	        order.add(okButton);
	        order.add(cancelButton);
	        //Construction du gestionnaire de bouclage
	        focusPolicy=new DialogFocusPolicy(order);
	        setFocusTraversalPolicy(focusPolicy);
	        //On adapte la taille de la boite de dialogue à la taille de ses composantes
	        this.pack();

	  }
	  
	  
	  ////////////////////////
	  ///Procédure lorsque l'on clique sur OK
	  ////////////////////////
	  public void confirm(){
		  //On ne peut pas exécuter les transferts s'il n'y a pas de nom
		   String name=nameField.getText();
		   // Only an empty name is rejected. A name made of spaces is accepted.
		   if (name.length()==0) {
			   showWarning(translate("ch115"));
			   nameField.requestFocus();
			   return;
		   }
		   //On vérifie que le nom n'est pas déjà utilisé
		   if (frame.getSelectedFrame().objects.isNameTaken(macro,name)) {
			   showWarning(translate("ch116"));
			   nameField.requestFocus();
			   return;
		   }
		   // Fields are written only after both checks pass, so a rejected confirm leaves the
		   // macro unchanged.
		   macro.macroName=name;
		   macro.comment=commentArea.getText();
		   macro.animationVisible=animateCheck.isSelected();
		   macro.sourceList=objectList.getSelectedVariable();
		   macro.listOption=listPanel.getOption();
		   macro.startVariable=animStartChooser.getSelectedVariable();
		   macro.endVariable=animEndChooser.getSelectedVariable();
		   macro.fontStyle=styleChooser.getFontStyle();
		   macro.pointDisplayed=alignmentPanel.isDisplayed();
		   macro.color=alignmentPanel.getColor();
		   macro.horizontalAlign=alignmentPanel.getHorizontalAlignment();
		   macro.verticalAlign=alignmentPanel.getVerticalAlignment();
		   // The chosen style and color are also copied to the main frame and to the current
		   // document.
		   frame.fontStyle=macro.fontStyle;
		   frame.setDefaultStyle(macro.color);
		   // Only OK sets the confirmed flag. Cancel never does, which tells the caller whether to
		   // keep the macro.
		   setConfirmed(true);
		   dispose();
	  }
	  
	  ////////////////////////
	  ///Procédure lorsque l'on clique sur Cancel
	  ////////////////////////
	  public void cancel(){
		  dispose();
	  }
	  
	  
	   ///////////////////////////////////////////////////////////////
	   ///Procédure d'affichage dans la zone de texte de la description
	   ///de la liste sélectionnée
	   ////////////////////////////////////////////////////////////////
	   public void refreshDescription(){
	        // Runs on every list selection change and repacks, so the dialog resizes to fit the
	        // description. getSelectedVariable() must not return null.
	        descriptionArea.setText(objectList.getSelectedVariable().getDescription());
	        pack();
	    }
	  

}
