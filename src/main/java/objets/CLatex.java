package objets;

import java.awt.Color;

/**
 * A LaTeX text of the figure. With no LaTeX renderer at hand it is shown as its source text.
 */
public class CLatex extends CCommentaire {

    public CLatex() {
    }

    public CLatex(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1, int x, int y,
                  double offsetX, double offsetY, boolean masked1, CPointAncetre point, int fontSize1,
                  int frameStyle1, boolean opaque1, Color background1, String text1, int hAlign, int vAlign) {
        super(liste, proto, intermediate1, color1, x, y, offsetX, offsetY, masked1, point, fontSize1, frameStyle1,
                opaque1, background1, text1, hAlign, vAlign);
    }

    @Override
    public long getType() {
        return 137438953472L;
    }

    @Override
    public String getDesignation() {
        return translate("designationLatex");
    }
}
