/*
 * Shows a dialog listing the steps of the document view that is selected when it opens, and lets
 * the user walk through them, reorder, delete, hide, reveal and edit them. Buttons, the Delete
 * key, double clicks and list selection all lead into a small set of private methods. Each change
 * ends by refreshing the list, redrawing the figure and calling updateDetails, which rewrites the
 * description, sets which buttons show and restarts the blinking of the chosen element. The field
 * objectList is a scratch store: the figure's objects are saved into it, it is cleared, and they
 * are restored with the current show-all choice whenever the visible set changes. The three check
 * boxes write straight into frame.settings, and closeWindow puts the main frame's west panel, tool
 * palette and placement tool back.
 */
package app.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.tool.ObjectClickTool;
import app.tool.PanelPlacementTool;
import taldalix.DocumentView;
import taldalix.IconImage;
import taldalix.MainFrame;
import objets.CBarycentre;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CTransformation;
import objets.CValeurDynamique;

/**
 * Holds the list widget, the buttons whose visibility updateDetails switches per element, and the
 * scratch object store shared by the constructor, the show-all check box, the delete methods and
 * closeWindow.
 */
public class ProtocolDialog extends BaseDialog {

    private ListableElementList list;
    private JButton previousButton, nextButton, firstButton, lastButton;
    private JButton moveUpButton, moveDownButton, moveTopButton, moveBottomButton;
    private DialogButton closeButton;
    /**
     * Scratch store used only as a save/clear/restore buffer around changes to the figure's
     * objects; it is emptied again after each use.
     */
    private CListeObjets objectList=new CListeObjets();
    private CommentArea descriptionArea;
    private JButton deleteButton,deleteToEndButton,modifyButton,hideButton,showButton;
    private CheckBoxField listHiddenCheck;
    private CheckBoxField upToSelectionCheck;
    private CheckBoxField drawHiddenInProtocolCheck;
    /**
     * Zero margins shared by all instances, applied to the five icon buttons of the edit area so
     * their icons fill the button.
     */
    public static Insets buttonMargin=new Insets(0,0,0,0);
    /**
     * Captured once in the constructor; the constructor, the show-all handler's save and
     * closeWindow use it, while most other methods ask frame.getSelectedFrame() again.
     */
    private DocumentView figure;
    private JPanel arrowPanel;
    /**
     * Set only by the four move methods, and read by closeWindow to decide whether to show a
     * status bar message on close.
     */
    private boolean modified=false;

    public ProtocolDialog(MainFrame mainFrame) {
        super(translate("menuProtocole"), true, mainFrame);
        // The west panel is hidden while the dialog is open and shown again by closeWindow.
        frame.setWestPanelVisible(false);
        figure=frame.getSelectedFrame();
        // Restored with showAll false to match listHiddenCheck, which starts unselected.
        figure.objects.restoreFrom(objectList,false);
        // The list must exist before selectLastItem and updateDetails run, since both read it.
        buildInterface();
        // Pressing Enter anywhere in the dialog activates the close button.
        getRootPane().setDefaultButton(closeButton);
        selectLastItem();
        updateDetails();
        figure.refreshFigure();
        // Closing through the window decoration takes the same path as the close button, so the
        // frame is put back either way.
        this.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){
                    closeWindow();            
            }
        });
    }
    
    /**
     * Selects and scrolls to the final visible row; with an empty list the index is -1, which
     * clears the selection.
     */
    private void selectLastItem(){
        int index=list.visibleElements.size()-1;
        list.setSelectedIndex(index);
        list.ensureIndexIsVisible(index);
    }

    /**
     * Builds every control, wires each to its handler and lays them out. Navigation and move
     * buttons use icons at MainFrame.scale, edit buttons at half that scale.
     */
    private void buildInterface() {
        CListeObjets objList=figure.objects;
        double iconsSize=MainFrame.scale/2.0;
        double buttonsIconsSize=MainFrame.scale;
        // Caps the layout multiplier: with scale 3 it becomes 2.25, so the list pane is 450*2.25 =
        // 1012 pixels square after the int cast and the description pane 787 by 337.
        if (buttonsIconsSize>2.25) buttonsIconsSize=2.25;

        URL url = MainFrame.class.getResource("images/UpArrow16.gif");
        previousButton = new JButton(new IconImage(MainFrame.scale,url));
        previousButton.setToolTipText(translate("tipPrecedent"));
        previousButton
                .addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        selectPrevious();
                    }
                });
        url = MainFrame.class.getResource("images/DownArrow16.gif");
        nextButton = new JButton(new IconImage(MainFrame.scale,url));
        nextButton.setToolTipText(translate("tipSuivant"));
        nextButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                selectNext();
            }
        });
        url = MainFrame.class.getResource("images/UpMaxArrow16.gif");
        firstButton = new JButton(new IconImage(MainFrame.scale,url));
        firstButton.setToolTipText(translate("tipDebut"));
        firstButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                selectFirst();
            }
        });
        url = MainFrame.class.getResource("images/DownMaxArrow16.gif");
        lastButton = new JButton(new IconImage(MainFrame.scale,url));
        lastButton.setToolTipText(translate("tipFin"));
        lastButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                selectLast();
            }
        });
        closeButton = new DialogButton(this.frame, translate("btnFermer"));
        closeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                onCloseButton();
            }
        });
        url = MainFrame.class.getResource("images/Up16.gif");
        moveUpButton = new JButton(new IconImage(MainFrame.scale,url));
        moveUpButton.setToolTipText(translate("tipRecHaut"));
        moveUpButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                moveUp();
            }
        });
        url = MainFrame.class.getResource("images/Down16.gif");
        moveDownButton = new JButton(new IconImage(MainFrame.scale,url));
        moveDownButton.setToolTipText(translate("tipRecBas"));
        moveDownButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                moveDown();
            }
        });
        url = MainFrame.class.getResource("images/UpMax16.gif");
        moveTopButton = new JButton(new IconImage(MainFrame.scale,url));
        moveTopButton.setToolTipText(translate("tipRecHautMax"));
        moveTopButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                moveToTop();
            }
        });
        url = MainFrame.class.getResource("images/DownMax16.gif");
        moveBottomButton = new JButton(new IconImage(MainFrame.scale,url));
        moveBottomButton.setToolTipText(translate("tipRecBasMax"));
        moveBottomButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                moveToBottom();
            }
        });
        url = MainFrame.class.getResource("images/ModificationObjetGraphique.png");
        modifyButton = new JButton(new IconImage(iconsSize,url));
        modifyButton.setMargin(buttonMargin);
        modifyButton.setToolTipText(translate("tipModifierObjet"));
        modifyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                modifyObject();
            }
        });
        url = MainFrame.class.getResource("images/Delete24.png");
        deleteButton = new JButton(new IconImage(iconsSize,url));
        deleteButton.setMargin(buttonMargin);
        deleteButton.setToolTipText(translate("tipSuppressionObjet"));
        deleteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                deleteObject();
            }
        });
        url = MainFrame.class.getResource("images/SuppressionJusqueFin.png");
        deleteToEndButton = new JButton(new IconImage(iconsSize,url));
        deleteToEndButton.setMargin(buttonMargin);
        deleteToEndButton.setToolTipText(translate("tipSuppressionJusqueFin"));
        deleteToEndButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                deleteToEnd();
            }
        });
        url = MainFrame.class.getResource("images/Gomme.png");
        hideButton = new JButton(new IconImage(iconsSize,url));
        hideButton.setMargin(buttonMargin);
        hideButton.setToolTipText(translate("btnMasquer"));
        hideButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                hideObject();
            }
        });
        url = MainFrame.class.getResource("images/Rideau.png");
        showButton = new JButton(new IconImage(iconsSize,url));
        showButton.setMargin(buttonMargin);
        showButton.setToolTipText(translate("btnRendreVisible"));
        showButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                showObject();
            }
        });
        

        // Starts unselected, matching the showAll value of false used when the constructor
        // restored the objects.
        listHiddenCheck = new CheckBoxField(frame, translate("ProtocoleDlg2"));
        listHiddenCheck.setSelected(false);
        listHiddenCheck.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CListeObjets objects=figure.objects;
                // Toggling "show all" rebuilds the visible elements and stores the choice in
                // frame.settings.listHiddenObjects. The selection then goes back to the last row.
                objects.saveTo(objectList);
                boolean showAll=listHiddenCheck.isSelected();
                objectList.clearObjects();
                objects.restoreFrom(objectList,showAll);
                list.showHidden=showAll;
                list.refresh();
                selectLastItem();
                frame.settings.listHiddenObjects=showAll;
                frame.getSelectedFrame().refreshFigure();
            }
        });
        
        // Starts selected, but frame.settings.showUpToChosen is only written when the user toggles
        // it.
        upToSelectionCheck = new CheckBoxField(frame, translate("ProtocoleDlg3"));
        upToSelectionCheck.setSelected(true);
        upToSelectionCheck.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                frame.settings.showUpToChosen=upToSelectionCheck.isSelected();
                frame.getSelectedFrame().refreshFigure();
            }
        });

        drawHiddenInProtocolCheck = new CheckBoxField(frame, translate("ProtocoleDlg4"));
        drawHiddenInProtocolCheck.setSelected(false);
        drawHiddenInProtocolCheck.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                frame.settings.drawHiddenObjects=drawHiddenInProtocolCheck.isSelected();
                frame.getSelectedFrame().refreshFigure();
            }
        });

        // The list is built over the figure's object list; its visibleElements holds the rows
        // actually shown, and every index in this class refers to it.
        list = new ListableElementList(frame, objList);
        JScrollPane listPane = new JScrollPane(list,
                javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Both sides scale with the capped multiplier, so large screens get a larger list without
        // growing past 2.25 times the base size.
        listPane.setPreferredSize(new Dimension((int) (450 * buttonsIconsSize),(int) (450 * buttonsIconsSize)));
        list.addMouseListener(new MouseListener() {

            // Each click refreshes the details. A double click also opens the editor, but only for
            // an element that reports itself editable.
            public void mouseClicked(MouseEvent e) {
                refreshSelection();
                if (e.getClickCount() == 2) {
                    CElementBase element = list.getSelectedElement();
                    if (element != null && element.isEditable()) {
                        modifyObject();
                    }
                }
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }
        });
        // Keyboard navigation and programmatic selection changes reach updateDetails through this
        // listener, as well as clicks.
        list.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                updateDetails();
            }
        });
        list.addKeyListener(new KeyListener() {

            public void keyTyped(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }

            // Delete acts only while the delete button is visible.
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    if (deleteButton.isVisible()) {
                        deleteObject();
                    }
                }
            }
        });
        descriptionArea = new CommentArea( frame);
        // High-resolution screens get twice the columns, 50 instead of 25.
        descriptionArea.setColumns(MainFrame.isHighRes?50:25);
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(5);
        JScrollPane descriptionPane = new JScrollPane(
                descriptionArea,
                javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        descriptionPane.setPreferredSize(new Dimension((int) (350 * buttonsIconsSize),(int) (150 * buttonsIconsSize)));
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());

        JPanel closePanel = new JPanel();
        arrowPanel=new JPanel();
        arrowPanel.setLayout(new BoxLayout(arrowPanel, BoxLayout.Y_AXIS));
        JPanel stepButtonsPanel = new JPanel();
        stepButtonsPanel.setLayout(new BoxLayout(stepButtonsPanel, BoxLayout.Y_AXIS));
        JPanel navigationPanel=new JPanel();
        JPanel editButtonsPanel = new JPanel();
        editButtonsPanel.setLayout(new GridBagLayout());
        JPanel lowerPanel=new JPanel();
        lowerPanel.setLayout(new BoxLayout(lowerPanel,BoxLayout.Y_AXIS));
        closePanel.setLayout(new BoxLayout(closePanel,BoxLayout.Y_AXIS));
        closePanel.add(closeButton);
        closePanel.add(Box.createRigidArea(new Dimension(0,5)));
        JPanel noticePanel = new JPanel();
        noticePanel.setLayout(new GridBagLayout());
        JPanel fillPanel=new JPanel();
        // One constraints object is reused for every grid cell; the insets set here apply to all
        // cells, and each setConstraints call overwrites the grid position, span, weights, fill
        // and anchor before the next add.
        GridBagConstraints contraintes = new GridBagConstraints();
        contraintes.insets.bottom = 0;
        contraintes.insets.top = 2;
        contraintes.insets.left = 5;
        contraintes.insets.right = 5;
        arrowPanel.add(moveTopButton);
        arrowPanel.add(Box.createRigidArea(new Dimension(0,3)));
        arrowPanel.add(moveUpButton);
        arrowPanel.add(Box.createRigidArea(new Dimension(0,3)));
        arrowPanel.add(moveDownButton);
        arrowPanel.add(Box.createRigidArea(new Dimension(0,3)));
        arrowPanel.add(moveBottomButton);
        stepButtonsPanel.add(firstButton);
        stepButtonsPanel.add(Box.createRigidArea(new Dimension(0,3)));
        stepButtonsPanel.add(previousButton);
        stepButtonsPanel.add(Box.createRigidArea(new Dimension(0,3)));
        stepButtonsPanel.add(nextButton);
        stepButtonsPanel.add(Box.createRigidArea(new Dimension(0,3)));
        stepButtonsPanel.add(lastButton);
        navigationPanel.add(stepButtonsPanel);
        navigationPanel.add(Box.createRigidArea(new Dimension(5,0)));
        navigationPanel.add(arrowPanel);
        JPanel deletePanel=new JPanel();
        deletePanel.add(hideButton);
        deletePanel.add(showButton);
        // Edit area is a two-by-two grid: delete and delete-to-end on the first row, modify and
        // the hide/show pair on the second.
        setConstraints(contraintes, 0, 0, 1, 1, 30, 100,
                GridBagConstraints.NONE, GridBagConstraints.WEST);
        editButtonsPanel.add(deleteButton, contraintes);
        setConstraints(contraintes, 1, 0, 1, 1, 30, 100,
                GridBagConstraints.NONE, GridBagConstraints.EAST);
        editButtonsPanel.add(deleteToEndButton, contraintes);
        setConstraints(contraintes, 0, 1, 1, 1, 30, 100,
                GridBagConstraints.NONE, GridBagConstraints.WEST);
        editButtonsPanel.add(modifyButton, contraintes);
        setConstraints(contraintes, 1, 1, 1, 1, 30, 100,
                GridBagConstraints.NONE, GridBagConstraints.EAST);
        editButtonsPanel.add(deletePanel, contraintes);
        lowerPanel.add(navigationPanel);
        lowerPanel.add(editButtonsPanel);
        setConstraints(contraintes, 0, 0, 1, 1, 100, 30, GridBagConstraints.NONE,
                GridBagConstraints.WEST);
        noticePanel.add(listHiddenCheck,contraintes);
        setConstraints(contraintes,0,1,1,1,100,30,GridBagConstraints.NONE,GridBagConstraints.WEST);
        noticePanel.add(upToSelectionCheck,contraintes);
        setConstraints(contraintes,0,2,1,1,100,30,GridBagConstraints.NONE,GridBagConstraints.WEST);
        noticePanel.add(drawHiddenInProtocolCheck,contraintes);
        fillPanel.add(descriptionPane);
        fillPanel.add(noticePanel);
        // Main grid: list in column 0 spanning two rows, close button top right, navigation and
        // edit controls below it, and the description with the check boxes across both columns at
        // the bottom.
        setConstraints(contraintes, 0, 0, 1, 2, 90, 100,
                GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(listPane, contraintes);
        setConstraints(contraintes, 1, 0, 1, 1, 10, 0, GridBagConstraints.NONE,
                GridBagConstraints.NORTH);
        // Swing allows a component only one parent, so adding closeButton here takes it out of
        // closePanel.
        mainPanel.add(closeButton, contraintes);
        setConstraints(contraintes, 1, 1, 1, 1, 10, 0,
                GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(lowerPanel, contraintes);
        setConstraints(contraintes, 0, 2, 2, 1, 100, 20,
                GridBagConstraints.NONE, GridBagConstraints.WEST);
        mainPanel.add(fillPanel, contraintes);
        setContentPane(mainPanel);
        pack();
    }
    
    /**
     * Public entry for selection refresh, used by the mouse handler; it only reruns updateDetails.
     */
    public final void refreshSelection(){
        updateDetails();
    }

    /**
     * Monte d'un cran la figure sélectionnée
     */
    public final void moveUp() {
        // The target is the selected row's element, not its index, so after the list is rebuilt
        // the same element can be selected again even if its row moved.
        DocumentView view=frame.getSelectedFrame();
        CListeObjets objList = view.objects;
        CElementBase element = list.getSelectedElement();
        if (element != null) {
            // A false answer leaves everything unchanged and beeps; a true one rebuilds the list,
            // redraws and reselects the element, then marks the dialog modified.
            if (!objList.canMoveUp(element))
                Toolkit.getDefaultToolkit().beep();
            else {
                list.refresh();
                view.refreshFigure();
                // Reselecting by element rather than by index follows the element to its new row.
                list.selectElement(element);
                modified=true;
            }
        }
    }

    /**
     * Descend d'un cran la figure sélectionnée
     */
    public final void moveDown() {
        // Mirrors moveUp, with canMoveDown deciding between a beep and a rebuild.
        DocumentView view=frame.getSelectedFrame();
        CListeObjets objList = view.objects;
        CElementBase element = list.getSelectedElement();
        if (element != null) {
            if (!objList.canMoveDown(element))
                Toolkit.getDefaultToolkit().beep();
            else {
                list.refresh();
                view.refreshFigure();
                list.selectElement(element);
                modified=true;
            }
        }
    }

    /**
     * Monte au maximum la figure sélectionnée
     */
    private final void moveToTop() {
        // Same pattern as moveUp with canMoveToTop; the test is written positive first, so the
        // beep is in the else branch.
        DocumentView view=frame.getSelectedFrame();
        CListeObjets objList = view.objects;
        CElementBase element = list.getSelectedElement();
        if (element != null) {
            if (objList.canMoveToTop(element)) {
                list.refresh();
                view.refreshFigure();
                list.selectElement(element);
                modified=true;
            } else
                Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * Descend au maximum la figure sélectionnée
     */
    private final void moveToBottom() {
        // Same pattern as moveToTop with canMoveToBottom.
        DocumentView view=frame.getSelectedFrame();
        CListeObjets objList = view.objects;
        CElementBase element = list.getSelectedElement();
        if (element != null) {
            if (objList.canMoveToBottom(element)) {
                list.refresh();
                view.refreshFigure();
                list.selectElement(element);
                modified=true;
            } else
                Toolkit.getDefaultToolkit().beep();
        }
    }


    /**
     * Sélectionne la figure précédente de la liste
     */
    private final void selectPrevious() {
        // At row 0 nothing happens, so the first step stays selected instead of wrapping.
        int index = list.getSelectedIndex();
        if (index != 0) {
            list.setSelectedIndex(index - 1);
            list.ensureIndexIsVisible(index - 1);
        }
    }

    /**
     * Sélectionne la figure suivante de la liste
     */
    private final void selectNext() {
        // Holds the last valid index, not the count: with 7 visible rows it is 6, and selection
        // stops there.
        int itemCount = list.visibleElements.size()-1;
        int index = list.getSelectedIndex();
        if (index != itemCount) {
            list.setSelectedIndex(index + 1);
            list.ensureIndexIsVisible(index + 1);
        }
    }

    /**
     * Sélectionne la première figure de la liste
     */
    private final void selectFirst() {
        // Row 0 is the first visible step; with an empty list JList ignores an index outside its
        // range.
        list.setSelectedIndex(0);
        list.ensureIndexIsVisible(0);
    }

    /**
     * Sélectionne la dernière figure de la liste
     */
    private final void selectLast() {
        // Unlike selectNext, this holds the count, so the last index is count minus one.
        int index = list.visibleElements.size();
        list.setSelectedIndex(index - 1);
        list.ensureIndexIsVisible(index - 1);
    }

    /**
     * Ferme la fenêtre
     */
    private final void onCloseButton() {
            // Kept separate from closeWindow so the button and the window listener share one
            // closing path.
            closeWindow();
    }


    /**
     * Met à jour la description, les boutons et le clignotement de l'élément sélectionné
     */
    private final void updateDetails() {
        // With no selection the method returns at once, leaving the previous description and
        // button states as they were.
        CElementBase element = list.getSelectedElement();
        if (element==null) return;
        // The move arrows are hidden when the element is locked or carries the flag tested here,
        // so such an element cannot be reordered from the buttons.
        arrowPanel.setVisible(! (element.isLocked()||element.hasFlag(8589934592L)));
        // Publishes the selected element's number in frame.settings for code that reads
        // currentNumber, such as drawing up to the chosen step.
        frame.settings.currentNumber=element.htmlNumber;
        String description = element.getText();
        // Modify is offered only for an element that is both unlocked and editable.
        if (element.isLocked()||!element.isEditable())
            modifyButton.setVisible(false);
        else
            modifyButton.setVisible(true);
        // Only elements with the graphic-objects flag can be hidden in the protocol, and the cast
        // below relies on that flag. Exactly one of hide and show is visible for them, and neither
        // for other elements.
        if (element.hasFlag(ObjectClickTool.GRAPHIC_OBJECTS)) {
        	CElementGraphique elem = (CElementGraphique) element;
        	if (elem.hiddenInProtocol){
                // A hidden element gets an extra translated line added to its description.
                description += "\n" + translate("ch164");
                hideButton.setVisible(false);
                showButton.setVisible(true);
            }
            else{
                hideButton.setVisible(true);
                showButton.setVisible(false);
            }
        }
        else {
            hideButton.setVisible(false);
            showButton.setVisible(false);
        }


        // An element at index 0 that has no note gets an extra translated line.
        if (!element.hasNote&&element.getIndex()==0)
            description += "\n" + translate("ch18");
        // Locked wins over personal: a locked element shows only the locked line even if it is
        // also personal.
        if (element.isLocked()) {
            description += "\n" + translate("ch159");
        } else if (element.isPersonal) {
            description += "\n" + translate("ch160");
        }
        // The description always ends with the element's number, so for number 12 the last line
        // reads the translated label, a space and 12.
        description += "\n" + translate("N°html") + " "+element.htmlNumber;
        descriptionArea.setText(description);
        // Caret back to 0 so the text area shows the start of the description rather than
        // scrolling to its end.
        descriptionArea.setCaretPosition(0);
        PanelPlacementTool placementTool=frame.placementTool;
        // Any blinking from the previous selection is stopped before the new element is
        // considered.
        placementTool.finishTool();
        // When the type shares any bit with this mask, the element is registered with the
        // placement tool, its related objects are collected into frame.objectList, and blinking
        // starts.
        if ((element.getType()&0x7fc7fffffffL)!=0L){
            placementTool.addToMainList((CElementGraphique)element);
            element.fillObjectList(frame, frame.objectList);
            placementTool.startBlinking();
        }
        else{
            // Other elements blink only if a bit of this second flag set is present, and they are
            // not added to the placement tool's main list.
            if (element.hasFlag2(438296576L)){
                element.fillObjectList(frame, frame.objectList);
                placementTool.startBlinking();
            }
        }
    }
    
    /**
     * Retourne le numéro dans la fenêtre principale de l'élément sélectionné
     */
    private final int getSelectedNumber(){
        // Needs a selected row: with no selection the index is -1 and the get call throws.
        int selectedIndex=list.getSelectedIndex();
        CElementBase element=(CElementBase)list.visibleElements.get(selectedIndex);
        return element.htmlNumber;
    }
    
    /**
     * Reads through visibleElements with the same index, so it returns what the user sees
     * highlighted, including hidden elements when show-all is on.
     */
    private final CElementBase getSelectedElement(){
        int selectedIndex=list.getSelectedIndex();
        return (CElementBase)list.visibleElements.get(selectedIndex);
    }

    /**
     * Supprime l'objet sélectionné.
     */
    private final void deleteObject() {
        // The show-all choice is read first so the restore after deletion keeps the same rows
        // visible.
        boolean showAll=listHiddenCheck.isSelected();
        int index = list.getSelectedIndex();
        // Number 0 blocks deletion: a warning is shown and nothing is removed.
        if (getSelectedNumber()==0){
            showWarning(translate("ch24"));
            return;
        }
        DocumentView view=frame.getSelectedFrame();
        CListeObjets objList=view.objects;

        CElementBase element = getSelectedElement();
        // The delete target can differ from the row itself. When the target's type equals this
        // constant and the list reports a positive dependency rank between it and the element, the
        // row's own element is deleted instead.
        CElementBase supportElement=element.getSelectionTarget();
        if (supportElement.getType()==2147483648L){
            if (objList.dependencyRank((CTransformation)supportElement,(CElementGraphique)element)>0)
                supportElement=element;
        }
        // For targets of this other type the user must confirm first; a refusal ends the method
        // with nothing changed.
        if (supportElement.getType() == 4294967296L) {
            if (!frame.confirm(translate("ch38"))) {
                return;
            }
        }
        // When countDirectUses reports two or more for the element, deletion needs a second
        // confirmation. Otherwise the else branch deletes straight away with the same steps.
        if (objList.countDirectUses(element)>=2){
            if (frame.confirm(translate("ch37"))) {
                // Save, delete, clear and restore: the objects go through the scratch store so the
                // list is rebuilt with the current show-all choice after deleteWithDependents.
                objList.saveTo(objectList);
                frame.deleteWithDependents(supportElement);
                view.statusBar.showMessage(translate("chaineOutil16"));
                objectList.clearObjects();
                objList.restoreFrom(objectList,showAll);
                list.refresh();
                // Keeps the cursor in place, stepping back one row when the old index now falls
                // past the end: with 5 rows left after deleting row 5, row 4 is selected.
                if (index >= list.visibleElements.size()) {
                    list.setSelectedIndex(index - 1);
                } else {
                    list.setSelectedIndex(index);
                }
                view.refreshFigure();
                list.refresh();
                // The clamp is repeated after the figure redraw and list refresh, when
                // visibleElements is final; with every row gone itemCount - 1 is -1 and the
                // selection clears.
                int itemCount = list.visibleElements.size();
                if (index < itemCount) {
                    list.setSelectedIndex(index);
                } else {
                    list.setSelectedIndex(itemCount - 1);
                }
                updateDetails();
            }
        }
        else{
            objList.saveTo(objectList);
            frame.deleteWithDependents(supportElement);
            frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil16"));
            objectList.clearObjects();
            objList.restoreFrom(objectList,showAll);
            // This branch clamps before calling list.refresh, then again after it using the
            // refreshed size.
            if (index >= list.visibleElements.size()) {
                list.setSelectedIndex(index - 1);
            } else {
                list.setSelectedIndex(index);
            }
            view.refreshFigure();
            list.refresh();
            int itemCount = list.visibleElements.size();
            if (index < itemCount) {
                list.setSelectedIndex(index);
            } else {
                list.setSelectedIndex(itemCount - 1);
            }
            updateDetails();
        }
    }

    /**
     * Deletes the selected step and every step after it. Like deleteObject it refuses number 0
     * with a warning.
     */
    private final void deleteToEnd() {
        if (getSelectedNumber()==0){
            showWarning(translate("ch24"));
            return;
        }
        boolean showAll=listHiddenCheck.isSelected();
        int index = list.getSelectedIndex();
        DocumentView view=frame.getSelectedFrame();
        CListeObjets objList = view.objects;
        CElementBase element = getSelectedElement();
        CElementBase supportElement = element.getSelectionTarget();
        // The target's type decides whether confirmation is needed; both branches then follow the
        // same sequence.
        if (supportElement.getType() == 4294967296L) {
            if (!frame.confirm(translate("ch38"))) {
                return;
            }
            objList.saveTo(objectList);
            // The count removed from the end is the list size minus the selected number: with 10
            // objects and number 6, removeLast gets 4.
            frame.removeLast(objList.size()-getSelectedNumber());
            // Elements précédents liés à cet appel de fonction ?
            if (supportElement != element) {
                // A separate target is deleted too. When its type equals this constant it goes
                // only if countDirectUses reports exactly one; any other type of target is always
                // deleted.
                if (supportElement.getType()==2147483648L){
                    if (objList.countDirectUses(supportElement)==1){
                        frame.deleteWithDependents(supportElement);
                    }
                }
                else frame.deleteWithDependents(supportElement);
            }
            frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil16"));
            objectList.clearObjects();
            objList.restoreFrom(objectList,showAll);
            list.refresh();
            // Selection moves to the row just above the removed range; at index 0 this is -1,
            // which clears the selection.
            list.setSelectedIndex(index-1);
            view.refreshFigure();
            updateDetails();
        } else {
            objList.saveTo(objectList);
            frame.removeLast(objList.size()-getSelectedNumber());
            if (supportElement != element) {
                if (supportElement.getType()==2147483648L){
                    if (objList.countDirectUses(supportElement)==1)
                        frame.deleteWithDependents(supportElement);
                }
                else frame.deleteWithDependents(supportElement);
            }
            frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil16"));
            objectList.clearObjects();
            objList.restoreFrom(objectList,showAll);
            // Here the index is set before list.refresh, while the confirmed branch refreshes
            // first.
            list.setSelectedIndex(index-1);
            list.refresh();
            view.refreshFigure();
            updateDetails();
        }
    }

    /**
     * Ouvre une boîte de dialogue permettant de modifier l'élément sélectionné.
     */
    private final void modifyObject() {
        // Needs a selected row, as getSelectedElement does; non-editable elements fall through and
        // nothing happens.
        CElementBase element = getSelectedElement();
        DocumentView view=frame.getSelectedFrame();
        if (element.isEditable()) {
            long type = element.getType();
            // Elements of type 8 are edited through the weights dialog; on confirm the element is
            // recomputed, the figure redrawn and the same row reselected and scrolled into view.
            if (type == 8L) {
                BaseDialog dialogue = new BarycentreWeightsDialog(frame,(CBarycentre) element);
                dialogue.setLocationRelativeTo(this);
                dialogue.setVisible(true);
                if (dialogue.isConfirmed()) {
                    view.objects.refreshElement(element);
                    view.refreshFigure();
                    int index = list.getSelectedIndex();
                    list.refresh();
                    // The index is read before refresh and set again after it, so the same row
                    // stays selected through the rebuild.
                    list.setSelectedIndex(index);
                    list.ensureIndexIsVisible(index);
                    updateDetails();
                }
                } else {
                    if (element.hasFlag(ObjectClickTool.GRAPHIC_OBJECTS)) {
                        // A graphic element whose selection target has this type is edited by
                        // applying that transformation again. On success only the list is rebuilt;
                        // this path does not redraw the figure or call updateDetails.
                        if (element.getSelectionTarget().getType()==2147483648L) {
                            if (((CTransformation)element.getSelectionTarget()).apply(frame,(CElementGraphique)element)) {
                                int index = list.getSelectedIndex();
                                list.refresh();
                                list.setSelectedIndex(index);
                                list.ensureIndexIsVisible(index);
                            }
                        } else {
                            // Other graphic elements supply their own dialog, which is centred on
                            // the main frame rather than on this dialog.
                            BaseDialog dialog = element.createDialog(frame);
                            dialog.setLocationRelativeTo(frame);
                            dialog.setVisible(true);
                            if (dialog.isConfirmed()) {
                                view.objects.refreshElement(element);
                                view.refreshFigure();
                                int index = list.getSelectedIndex();
                                list.refresh();
                                list.setSelectedIndex(index);
                                list.ensureIndexIsVisible(index);
                                updateDetails();
                            }
                        }
                    } else {
                        // Elements without the graphic-objects flag are treated as dynamic values,
                        // and the cast fails for anything else.
                        CValeurDynamique valeurDyn = (CValeurDynamique) element;
                        BaseDialog dialog = valeurDyn.createDialog(frame);
                        dialog.setLocationRelativeTo(this);
                        dialog.setVisible(true);
                        if (dialog.isConfirmed()) {
                            view.objects.refreshElement(valeurDyn);
                            view.refreshFigure();
                            int index = list.getSelectedIndex();
                            list.refresh();
                            list.setSelectedIndex(index);
                            list.ensureIndexIsVisible(index);
                            updateDetails();
                        }
                    }
                }
            }
        }

    /**
     * Cache l'objet sélectionné dans le protocole
     */
    private final void hideObject(){
        // Reachable only through the hide button, which updateDetails shows for graphic-flagged
        // elements that are not hidden, so the cast holds; updateDetails then swaps the button
        // pair and adds the hidden line.
        CElementBase element = getSelectedElement();
        ((CElementGraphique)element).hiddenInProtocol=true;
        updateDetails();
    }
    
     /**
     * Affiche l'objet sélectionné dans le protocole
     */
    private final void showObject(){
            // Reverse of hideObject, reachable only while the show button is visible, that is for
            // graphic elements already hidden.
            CElementBase element = getSelectedElement();       
            ((CElementGraphique)element).hiddenInProtocol=false;
            updateDetails(); 
    }
    
    /**
     * Saves the figure's objects into the scratch store and clears it, then gives the main frame
     * back its west panel and tool palette. The placement tool is deactivated, ending any
     * blinking, before the figure is redrawn and the dialog disposed.
     */
    private final void closeWindow(){
        figure.objects.saveTo(objectList);
        objectList.clearObjects();
        frame.setWestPanelVisible(true);
        frame.restoreToolPalette();
        frame.placementTool.deactivate();
        figure.refreshFigure();
        // The status bar message appears only if a move method succeeded at least once while the
        // dialog was open.
        if (modified) figure.statusBar.showMessage(translate("chaineOutil98"));
        this.dispose();
    }
}
