package taldalix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The main window of the program: the menus and the tool bar made from the actions, and a
 * desktop that holds the figure windows.
 */
public class MainFrame extends JFrame {

    /** The texts of the program, one per key. */
    private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("taldalix.messages");

    /** True on a screen of high resolution, where icons, marks and texts are drawn twice as large. */
    public static final boolean isHighRes = !GraphicsEnvironment.isHeadless()
            && Toolkit.getDefaultToolkit().getScreenSize().width > 2500;

    /** The size factor of icons and texts: 2 on a high-resolution screen, else 1. */
    public static double scale = isHighRes ? 2 : 1;

    /** The factor of the exported and dialog fonts. */
    public static double scaleFactor = scale;

    /** The font size of the tool tips, before scaling. */
    public static double fontScale = 12;

    /** The font sizes of the dialogs, of the entry fields, of the lists and of the menus. */
    public static double baseFontSize = 12;
    public static double fieldFontSize = 12;
    public static double listFontSize = 12;
    public static double menuFont = 12;

    public static Cursor defaultCursor = Cursor.getDefaultCursor();
    public static Cursor pointerCursor = Cursor.getDefaultCursor();
    public static Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static Cursor hoverCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static Cursor linkCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static Cursor infoCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static Cursor copyStyleCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static Cursor grabCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    public static Cursor cornerCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    public static Cursor deleteCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    public static Cursor eraserCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);

    /** The desktop that holds the figure windows. */
    public JDesktopPane desktop = new JDesktopPane();

    public JToolBar toolBar = new JToolBar();

    public JMenu fileMenu = menu("menuFichier");
    public JMenu editMenu = menu("menuEdition");
    public JMenu pointMenu = menu("menuPoints");
    public JMenu lineMenu = menu("menuDroites");
    public JMenu circleMenu = menu("menuCercles");
    public JMenu polygonMenu = menu("menuPolygones");
    public JMenu markMenu = menu("menuMarques");
    public JMenu transformationMenu = menu("menuTransformations");
    public JMenu measureMenu = menu("menuMesures");
    public JMenu calculationMenu = menu("menuCalculs");
    public JMenu frameMenu = menu("menuReperes");
    public JMenu locusMenu = menu("menuLieux");
    public JMenu macroMenu = menu("menuMacros");
    public JMenu constructionMenu = menu("menuConstructions");
    public JMenu textMenu = menu("menuTextes");
    public JMenu viewMenu = menu("menuAffichage");
    public JMenu windowMenu = menu("menuFenetres");
    public JMenu helpMenu = menu("menuAide");

    public MainFrame() {
        super(translate("titreFenetre"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JMenuBar menuBar = new JMenuBar();
        for (JMenu m : new JMenu[] {fileMenu, editMenu, pointMenu, lineMenu, circleMenu, polygonMenu,
                markMenu, transformationMenu, measureMenu, calculationMenu, frameMenu, locusMenu, macroMenu,
                constructionMenu, textMenu, viewMenu, windowMenu, helpMenu})
            menuBar.add(m);
        setJMenuBar(menuBar);
        toolBar.setFloatable(false);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(desktop, BorderLayout.CENTER);
        setSize(new Dimension((int) (1000 * scale), (int) (700 * scale)));
        setLocationRelativeTo(null);
    }

    private static JMenu menu(String key) {
        return new JMenu(translate(key));
    }

    /**
     * The text of the given key; a key that has no text is shown as it is.
     */
    public static String translate(String key) {
        try {
            return MESSAGES.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * The ratio of a view of the given size to the default figure size, capped at 1 before the
     * screen's scale.
     */
    public static double computeCappedSizeRatio(int width, int height) {
        return Math.min(1.0, Math.min(width / 800.0, height / 600.0)) * scale;
    }

    /**
     * Asks the user a yes or no question; true for yes.
     */
    public boolean confirm(String message) {
        return JOptionPane.showConfirmDialog(this, message, translate("titreFenetre"),
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    public void showWarning(String message) {
        JOptionPane.showMessageDialog(this, message, translate("titreFenetre"), JOptionPane.WARNING_MESSAGE);
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
    }
}
