package app.dialogs;

import objets.CLatex;
import taldalix.MainFrame;

/**
 * Asks the LaTeX code of a LaTeX text; an empty code is refused.
 */
public class LatexTextDialog extends CommentDialog {

    public LatexTextDialog(MainFrame frame, CLatex latex, boolean modify, CLatex placeholder) {
        super(frame, translate("titreLatex"), latex);
    }
}
