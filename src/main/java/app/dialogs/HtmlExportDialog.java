/*
 * Builds a modal dialog that collects a page title, an author, a width, a height and two rich-text
 * blocks, then fills an HTML template resource with them and with the selected document's code
 * text, and writes the result to a file the user picks. The constructor creates and lays out the
 * fields, pre-filling the author from the user.name property and the size from the selected
 * DocumentView. exportPage checks both integers first, then replaces each "*" marker in turn, asks
 * for a path, writes the file and may open it in the desktop browser. extractParagraphHtml cuts
 * each pane's HTML down to its paragraph content, and HtmlFileFilter limits the chooser to .htm
 * and .html files.
 */
package app.dialogs;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URL;
import java.text.NumberFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.filechooser.FileFilter;

import util.FontFactory;
import util.CodeDecoder;
import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.FileLockChecker;

///////////////////////////////////////////////////
///Boîte de dialogue de choix de paramètres d'export html
///////////////////////////////////////////////////
public class HtmlExportDialog extends BaseDialog{
	
	
    ///////////////////
    ///Champs propres
    ///////////////////
	private InfoLabel titleLabel;
	private InfoLabel authorLabel;
	private InfoLabel htmlText1Label;
	private InfoLabel htmlText2Label;
	private InfoLabel widthLabel;
	private InfoLabel heightLabel;
	private NameTextField titleTextField;
    private NameTextField authorTextField;
    private NumberField widthField;
    private NumberField heightField;
    private JTextPane htmlText1Pane;
    private JTextPane htmlText2Pane;
    private DialogButton exportButton;
    private DialogButton cancelButton;
    private JPanel infoPanel=new JPanel();
    private JPanel buttonPanel=new JPanel();
    private JPanel htmlPanel=new JPanel();
    private CheckBoxField openInBrowserBox;
    
    
    ///////////////////
    ///Constructeur
    ///////////////////
	public HtmlExportDialog(MainFrame mn) {
		super(translate("dlgExportHtml1"),true,mn);  
		titleLabel=new InfoLabel(frame,translate("titrePage"));
		authorLabel=new InfoLabel(frame,translate("auteur"));
		htmlText1Label=new InfoLabel(frame,translate("texteHtm1"));
		htmlText2Label=new InfoLabel(frame,translate("texteHtm2"));
		widthLabel=new InfoLabel(frame,translate("largeur"));
	    heightLabel=new InfoLabel(frame,translate("hauteur"));
		exportButton=new DialogButton(frame,translate("btnExporter"));
		exportButton.addActionListener(
				   new ActionListener() {public void actionPerformed(ActionEvent e){exportPage();}}
				);
		cancelButton=new DialogButton(frame,translate("btnCancel"));
		cancelButton.addActionListener(
				   new ActionListener() {public void actionPerformed(ActionEvent e){onCancel();}}
				);
		titleTextField=new NameTextField(frame,20);
	    authorTextField=new NameTextField(frame,20);
	    // The author defaults to the operating-system login name from the user.name system
	    // property; the user can overwrite it.
	    authorTextField.setText(System.getProperty("user.name"));
	    htmlText1Pane=new JTextPane();
	    // The cast to double keeps systemFontSizeDelta/baseFontSize from being an integer
	    // division; for example, a delta of 2, a base of 12 and a scale of 1.0 give about 1.167.
	    htmlText1Pane.setFont(FontFactory.createFont(MainFrame.baseFontSize,Font.PLAIN,(double)frame.systemFontSizeDelta/MainFrame.baseFontSize+MainFrame.scale));
	    // With content type text/html, getText returns a whole HTML document rather than the typed
	    // text, which is why exportPage passes it through extractParagraphHtml.
	    htmlText1Pane.setContentType("text/html");
	    JScrollPane sc=new JScrollPane(htmlText1Pane,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    // The 500x120 size scales with MainFrame.scale, so a scale of 1.5 gives 750x180.
	    sc.setPreferredSize(new Dimension((int)(500*MainFrame.scale),(int)(120*MainFrame.scale)));
	    htmlText2Pane=new JTextPane();
	    htmlText2Pane.setFont(FontFactory.createFont(MainFrame.baseFontSize,Font.PLAIN,(double)frame.systemFontSizeDelta/MainFrame.baseFontSize+MainFrame.scale));
	    htmlText2Pane.setContentType("text/html");
	    JScrollPane sc2=new JScrollPane(htmlText2Pane,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    sc2.setPreferredSize(new Dimension((int)(500*MainFrame.scale),(int)(120*MainFrame.scale)));
	    // This single NumberFormat is shared by both size fields and is set to integers without
	    // grouping separators, in line with the Integer.parseInt calls in exportPage.
	    NumberFormat nf = NumberFormat.getInstance();
        nf.setParseIntegerOnly(true);
        nf.setGroupingUsed(false);
        widthField=new NumberField(frame,nf);
        widthField.setColumns(5);
        // The dialog needs a selected document: its dimensions become the default width and
        // height, and exportPage later reads its code text and default name.
        DocumentView m=frame.getSelectedFrame();
        widthField.setText(Integer.toString(m.dimensions.width));
        heightField=new NumberField(frame,nf);
        heightField.setColumns(5);
        heightField.setText(Integer.toString(m.dimensions.height));
        openInBrowserBox=new CheckBoxField(frame,translate("dlgExport10"),true);
	    JPanel mainPanel=new JPanel();
	    buttonPanel=new JPanel();
	    mainPanel.setLayout(new FlowLayout());
	    htmlPanel =new JPanel();
	    htmlPanel.setLayout(new GridBagLayout());
	    // This single constraints object is reset through setConstraints before each add, while
	    // the 5-pixel insets set here carry over to every component in the three panels.
	    GridBagConstraints constraints1=new GridBagConstraints();
	    constraints1.insets.bottom=5;
	    constraints1.insets.top=5;
	    constraints1.insets.left=5;
	    constraints1.insets.right=5;
	    infoPanel.setLayout(new GridBagLayout());
	    buttonPanel.setLayout(new GridBagLayout());
	    JPanel buttonJPanel =new JPanel();
	    buttonJPanel.setLayout(new BoxLayout(buttonJPanel,BoxLayout.X_AXIS));
	    buttonJPanel.add(exportButton);
	    buttonJPanel.add(Box.createRigidArea(new Dimension(10,0)));
	    buttonJPanel.add(cancelButton);
		 setConstraints(constraints1,0,0,1,1,100,10,GridBagConstraints.NONE,GridBagConstraints.CENTER);
		 buttonPanel.add(buttonJPanel,constraints1);
		 setConstraints(constraints1,0,1,1,1,0,10,GridBagConstraints.NONE,GridBagConstraints.WEST);
		 buttonPanel.add(openInBrowserBox,constraints1);
		 setConstraints(constraints1,0,0,1,1,20,10,GridBagConstraints.NONE,GridBagConstraints.WEST);
		 infoPanel.add(titleLabel,constraints1);
		 setConstraints(constraints1,1,0,1,1,80,10,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST);
		 infoPanel.add(titleTextField,constraints1);
		 setConstraints(constraints1,0,1,1,1,20,10,GridBagConstraints.NONE,GridBagConstraints.WEST);
		 infoPanel.add(authorLabel,constraints1);
		 setConstraints(constraints1,1,1,1,1,80,10,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST);
		 infoPanel.add(authorTextField,constraints1);
		 JPanel jp=new JPanel();
		 jp.add(widthLabel);
		 jp.add(widthField);
		 jp.add(heightLabel);
		 jp.add(heightField);
		 // The size row spans both grid columns, so it sits under the label column and the field
		 // column.
		 setConstraints(constraints1,0,2,2,1,0,10,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST);
		 infoPanel.add(jp,constraints1);
		 setConstraints(constraints1,0,0,1,1,50,10,GridBagConstraints.NONE,GridBagConstraints.WEST);
		 htmlPanel .add(htmlText1Label,constraints1);
		 setConstraints(constraints1,0,1,1,1,0,10,GridBagConstraints.BOTH,GridBagConstraints.WEST);
		 htmlPanel .add(sc,constraints1);
		 setConstraints(constraints1,0,2,1,1,0,10,GridBagConstraints.NONE,GridBagConstraints.WEST);
		 htmlPanel .add(htmlText2Label,constraints1);
		 setConstraints(constraints1,0,3,1,1,0,10,GridBagConstraints.BOTH,GridBagConstraints.WEST);
		 htmlPanel .add(sc2,constraints1);
		// This BoxLayout replaces the FlowLayout set earlier, so the info, HTML and button panels
		// stack from top to bottom.
		mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));	 
		 mainPanel.add(infoPanel);
		 mainPanel.add(htmlPanel);
		 mainPanel.add(buttonPanel);
		this.setContentPane(mainPanel);
	    // Pressing Enter anywhere in the dialog triggers the export.
	    getRootPane().setDefaultButton(exportButton);
	    pack();
		  
	}
	
	
	///////////////////////////////////////
	///Procédure lorsqu'on clique sur annuler
	///////////////////////////////////////
	private void onCancel() {
	    // Closes the dialog without writing anything.
	    dispose();
	  }

	
	///////////////////////////////////////////////
	///Procédure lorsqu'on clique sur Exporter
	///////////////////////////////////////////////
	private void exportPage() {
		// Both sizes are parsed before any template work. The first one that fails shows the ch71
		// warning, puts focus on that field and returns with the dialog still open. Zero or
		// negative values pass this check.
		int w=0,h=0;
		try {w=Integer.parseInt(widthField.getText());}
	    catch (NumberFormatException ne){
	    	showWarning(translate("ch71"));
	    	widthField.requestFocus();
	    	return;
	    }
		try {h=Integer.parseInt(heightField.getText());}
	    catch (NumberFormatException ne){
	    	showWarning(translate("ch71"));
	    	heightField.requestFocus();
	    	return;
	    }
		//On charge le fichier html de base
		URL fileURL=MainFrame.class.getResource("export/export.html");
	    String s;
		try {
			InputStream input = fileURL.openStream();
			InputStreamReader inputReader = new InputStreamReader(input);
		    BufferedReader buffReader = new BufferedReader(inputReader);
	        // Lines are joined again with CRLF whatever the template's own line endings were, so
	        // the written file always uses \r\n.
	        StringBuffer b = new StringBuffer(10000);
	        while ((s = buffReader.readLine()) != null){
	            b.append(s+"\r\n");
	        }    
	        buffReader.close();
	        String file=b.toString();
	        // Each marker is replaced by cutting around its first occurrence and skipping its
	        // length (8 for "*version", 7 for "*width="). For example, "*width=" with w=640
	        // becomes "width=640". The template must contain every marker, because a missing one
	        // gives an index of -1 and substring then throws.
	        int index=file.indexOf("*version");
	        file=file.substring(0,index)+"5.0.1"+file.substring(index+8);
	        index=file.indexOf("*width=");
	        file=file.substring(0,index)+"width="+w+file.substring(index+7);
	        index=file.indexOf("*height=");
	        file=file.substring(0,index)+"height="+h+file.substring(index+8);
	        // Author and title go through CodeDecoder.toHtml before insertion, and the author is
	        // preceded by the translated "auteur" label and a space.
	        String auteur=CodeDecoder.toHtml(authorTextField.getText());
	        index=file.indexOf("*auteur");
	        file=file.substring(0,index)+translate("auteur")+" "+auteur+file.substring(index+7);
	        String titre=CodeDecoder.toHtml(titleTextField.getText());
	        // The title is inserted right after the 7-character "<title>" tag, followed by " - "
	        // and the translated "feuilleTravail" text. The "*title" marker in the page body then
	        // gets the title alone.
	        index=file.indexOf("<title>");
	        file=file.substring(0,index+7)+titre+" - "+translate("feuilleTravail")+file.substring(index+7);
	        index=file.indexOf("*title");
	        file=file.substring(0,index)+titre+file.substring(index+6);
	        //On inclut le texte1
	        String texte=htmlText1Pane.getText();
	        String texte1=extractParagraphHtml(texte);
	        index=file.indexOf("*texte1");
	        file=file.substring(0,index)+texte1+file.substring(index+7);
	        //On inclut le texte2
	        texte=htmlText2Pane.getText();
	        String texte2=extractParagraphHtml(texte);
	        index=file.indexOf("*texte2");
	        file=file.substring(0,index)+texte2+file.substring(index+7);	      	      
	        index=file.indexOf("*creeAvec");
	        file=file.substring(0,index)+translate("creeAvec")+file.substring(index+9);
	        index=file.indexOf("*figureData");
	        // The selected document's code text is embedded in place of the 11-character
	        // "*figureData" marker.
	        file=file.substring(0,index)+frame.getSelectedFrame().getCodeText()+file.substring(index+11);
	        JFileChooser choose=new JFileChooser(frame.constDirectory);
	        choose.setPreferredSize(MainFrame.isHighRes ? new Dimension(1200,800) : new Dimension(800,600));
	        choose.setFileFilter(new HtmlFileFilter());
	        String fichier=frame.getSelectedFrame().getDefaultName();
	        // Only the last extension is dropped: a default name of "figure.v2.txt" proposes
	        // "figure.v2.html" in currentDirectory.
	        if (fichier.lastIndexOf(".")!=-1) fichier=fichier.substring(0,fichier.lastIndexOf("."));
	        choose.setSelectedFile(new File(frame.currentDirectory+File.separator+fichier+".html"));
	        // The chooser opens in constDirectory, but the preselected file points into
	        // currentDirectory.
	        int returnVal=choose.showSaveDialog(frame);
		     // If the chooser is cancelled, nothing is written and control falls through to the
		     // dispose below, which closes the dialog.
		     if(returnVal==JFileChooser.APPROVE_OPTION){
				File fichierActif=choose.getSelectedFile();
				if (fichierActif==null) {dispose();return;}
				String f=fichierActif.getAbsolutePath();
				// The check ignores case, so "Page.HTML" is kept as it is, but "page.htm" becomes
				// "page.htm.html".
				if(!f.toLowerCase().endsWith(".html")) {f+=".html";fichierActif=new File(f);}
				// When isFileLocked returns false, the method returns without writing and the
				// dialog stays open.
				if (!FileLockChecker.isFileLocked(frame,f)) return;
	    		try{
	    			// No charset is given, so the platform default encoding is used here, just as
	    			// it was when the template was read.
	    			FileOutputStream out=new FileOutputStream(fichierActif);
	            	OutputStreamWriter ow=new OutputStreamWriter(out);
	            	BufferedWriter buf=new BufferedWriter(ow);
	            	buf.write(file);
	            	buf.close();
	            	if (openInBrowserBox.isSelected()){
	            		try{
	            			String st=fichierActif.getAbsolutePath().replaceAll(" ","%20");
	            			StringBuffer res=new StringBuffer(st.length());
	                        for (int i=0;i<st.length();i++){
	                            char c=st.charAt(i);
	                            if (c=='\\'){c='/';}
	                            res.append(c);
	                        }
	                        String url=res.toString();
	                        Desktop.getDesktop().browse(new URI("file:///"+url));            			
	            		}
	            		catch (Exception ex){}
	            	}
	            }
	            catch(IOException ex){
	            	// If writing fails, the ch45 warning is shown and the dialog stays open so the
	            	// user can try another path.
	            	frame.showWarning(translate("ch45"));
	            	return;
	            }
			}
		    
		     
		    // Reached after a successful write or after the chooser is dismissed.
		    dispose();
	      }
		catch(IOException ex){}
	}
	
	
	//////////////////////////////////////////////////////////////
	///Procédure qui extrait les infos du paragraphe html d'un texte html
	//////////////////////////////////////////////////////////////
private static final String extractParagraphHtml(String texte){
// The body tag is searched in a lowercase copy, but the original text is cut, which keeps the
// user's case. The cut starts after the three chars of "<p>", or at position 0 if there is none.
String texte1=texte;
String t=texte1.toLowerCase();
int index=t.indexOf("<body");
int index1=t.indexOf("</body>");
// The start of the cut is the ">" that closes the opening body tag, searched from where "<body"
// was found, and the end is just before "</body>". For example, "<html><body
// x=1><p>Hi</p></body></html>" gives "<p>Hi</p>".
texte1=texte1.substring(t.indexOf(">",index)+1,index1);
index=texte1.indexOf("<p>");
index1=texte1.lastIndexOf("</p>");
// The text runs from after the first "<p>" to before the last "</p>", so the tags between
// paragraphs stay: "<p>A</p><p>B</p>" gives "A</p><p>B".
texte1=texte1.substring(index<0?0:index+3,index1);
return texte1;
}

	
	
	
	/////////////////////////////////////////////////////////////////////
	///Classe HtmlFileFilter pour filtrer les fichiers html dans les sélecteurs de fichier
	/////////////////////////////////////////////////////////////////////
	class HtmlFileFilter extends FileFilter{
		 @Override
		 public boolean accept(File f) {
		        // Directories are accepted so the user can move through folders; files match on
		        // .htm or .html, ignoring case.
		        if (f.isDirectory()) {
		            return true;
		        }
		        String nom=f.getName().toLowerCase();
		        if (nom.endsWith(".htm") || nom.endsWith(".html") ) {
		            return true;
		        } 
		        return false;
		    }

		    //The description of this filter
		    @Override
			public String getDescription() {
		        return "*.htm*.htm";
		    }
		}

}
