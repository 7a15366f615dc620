/*
 * A text object that follows a figure value: recompute lets the parent settle existence, then
 * keeps the object only when a value is attached, and rebuilds its text from the prefix, the value
 * formatted to the given decimals (or the undefined-value message) and the suffix. read and write
 * handle the same fields in the same order after the parent's data: the value's index in the list,
 * the prefix, the suffix, then the decimals.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;

/**
 * A text that shows a value of the figure, between a text before and a text after, with the
 * given number of decimals; it follows the value as it changes.
 */
public class CValeurAffichee extends CCommentaire {

    public CValeurDynamique value;
    public String prefix = "";
    public String suffix = "";
    public int decimals;

    public CValeurAffichee() {
    }

    public CValeurAffichee(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
                           double x, double y, double offsetX, double offsetY, boolean masked1, CPointAncetre point,
                           int fontSize1, int frameStyle1, boolean opaque1, Color background1,
                           CValeurDynamique value1, String prefix1, String suffix1, int decimals1, int hAlign,
                           int vAlign) {
        // The parent gets an empty text, which recompute fills in; x and y are truncated to whole
        // numbers here.
        super(liste, proto, intermediate1, color1, (int) x, (int) y, offsetX, offsetY, masked1, point, fontSize1,
                frameStyle1, opaque1, background1, "", hAlign, vAlign);
        value = value1;
        prefix = prefix1;
        suffix = suffix1;
        decimals = decimals1;
    }

    @Override
    public long getType() {
        return 33554432L;
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        // This must run first because it sets exists, which the next line can only narrow.
        super.recompute(force, d);
        // With no value attached, the object stops existing and its text is left as it was.
        exists = exists && value != null;
        if (exists)
            text = prefix + (value.isDefined() ? CodeDecoder.format(value.getValue(), decimals)
                    : translate("valeurNonDefinie")) + suffix;
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        return super.dependsOn(e) || (value != null && value.dependsOn(e));
    }

    @Override
    public String getDesignation() {
        return translate("designationAffichageValeur");
    }

    @Override
    public String getDescription() {
        return describe(getDesignation(), translate("ch31"), value);
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        // These reads must keep the order that write uses, or every later field is misread.
        value = readParent(inputStream, liste, CValeurDynamique.class);
        prefix = inputStream.readUTF();
        suffix = inputStream.readUTF();
        decimals = inputStream.readInt();
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        outputStream.writeInt(liste.indexOfElement(value));
        outputStream.writeUTF(prefix);
        outputStream.writeUTF(suffix);
        outputStream.writeInt(decimals);
    }
}
