/*
 * Tests that a CListeObjets figure is saved and read back, that bad streams are refused, that
 * objects follow their parents, that the mouse picks objects, and that lines are clipped to the
 * view. Each test works on its own list field. The point helper adds each point to the list as
 * soon as it is built, while the other objects are added after they are built. So points come
 * first in the list, then the rest in the order added, and the indices the tests assert depend on
 * that order.
 */
package objets;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

public class FigureFileTest {

    /**
     * JUnit 4 makes a new instance for each test method, so each test starts from an empty list.
     */
    private final CListeObjets list = new CListeObjets();

    private CPointBase point(double x, double y, String name) {
        // x and y are the position; the -4 comes back as labelOffsetY after reading, which the
        // read test checks.
        CPointBase p = new CPointBase(list, null, false, Color.blue, false, 3, -4, false, name, 13, 1, true, x, y,
                false);
        // The point is added before any object built from it, so its parents always come earlier
        // in the list.
        list.addObject(p);
        return p;
    }

    /**
     * Saves the whole list into an in-memory buffer and reads it into a new list, so the figure
     * file format can be tested without touching the disk.
     */
    private static CListeObjets copy(CListeObjets source) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataWriter out = new DataWriter(buffer);
        source.saveTo(out);
        out.close();
        CListeObjets read = new CListeObjets(source);
        read.readFrom(new DataReader(new ByteArrayInputStream(buffer.toByteArray())));
        // Positions are recomputed after reading, so the computed coordinates compared below (m,
        // image, circleImage) come from the read parents and not only from stored values.
        read.updatePositions(true, read.context);
        return read;
    }

    /** Every kind of object is written and read back, with its parents and its own values. */
    @Test
    public void everyKindOfObjectReadsBackTheSame() throws IOException {
        // A, B and C are entries 0, 1 and 2 of the list.
        CPointBase a = point(100, 100, "A"), b = point(300, 100, "B"), c = point(200, 250, "C");
        CRotation r = new CRotation(list, null, false, a, 30);
        CHomothetie h = new CHomothetie(list, null, false, b, -0.5);
        CSegment s = new CSegment(list, null, false, Color.red, false, new DefaultStyle(2, 3), a, b);
        CDemiDroiteOA ray = new CDemiDroiteOA(list, null, false, Color.black, false, DefaultStyle.NORMAL, a, c);
        CCercle circle = new CCercle(list, null, false, Color.black, true, DefaultStyle.DOTTED, 200, 100, 60);
        // This is where the half-line from A through C meets the circle of centre (200, 100) and
        // radius 60; m takes intersection 1 of it.
        CIntDroiteCercle cut = new CIntDroiteCercle(list, null, false, ray, circle);
        CPointLieBipoint m = new CPointLieBipoint(list, null, false, Color.black, false, 0, 0, false, "M", 13, 2, cut,
                1, false);
        CPointImage image = new CPointImage(list, null, false, Color.green, 5, 13, c, r);
        CCercleImage circleImage = new CCercleImage(list, null, false, Color.black, false, DefaultStyle.NORMAL, circle,
                h);
        CDemiDroiteImage rayImage = new CDemiDroiteImage(list, null, false, Color.black, false, DefaultStyle.NORMAL,
                ray, r);
        CPolygone triangle = new CPolygone(list, Color.black, DefaultStyle.NORMAL);
        CLigneBrisee path = new CLigneBrisee(list, Color.black, DefaultStyle.NORMAL);
        for (CPointAncetre p : new CPointAncetre[] {a, b, c}) {
            triangle.nodes.add(new CNoeudPointeurSurPoint(list, p));
            path.nodes.add(new CNoeudPointeurSurPoint(list, p));
        }
        CCommentaire text = new CCommentaire(list, null, false, Color.black, 0, 0, 10, 5, false, c, 13, 1, true,
                Color.yellow, "two\nlines", 1, 0);
        // Added in this order, r to text take indices 3 to 15: s is 5, circle 7, m 9, image 10,
        // circleImage 11, triangle 13 and text 15, as read below.
        for (CElementBase e : new CElementBase[] {r, h, s, ray, circle, cut, m, image, circleImage, rayImage,
                triangle, path, text})
            list.addObject(e);

        CListeObjets read = copy(list);
        assertEquals(list.size(), read.size());
        for (int i = 0; i < list.size(); i++)
            assertEquals(list.get(i).getClass(), read.get(i).getClass());
        CSegment s2 = (CSegment) read.get(5);
        // assertSame shows that parent references are rebuilt to point at the read A, not at an
        // equal copy.
        assertSame(read.get(0), s2.startPoint);
        assertEquals(Color.red, s2.color);
        assertEquals(3, s2.lineStyle.thickness);
        assertEquals("A", read.get(0).getName());
        assertEquals(-4, ((CPointBase) read.get(0)).labelOffsetY, 0);
        // The circle was built with true in the argument that comes back as masked.
        assertTrue(((CCercle) read.get(7)).masked);
        CPointLieBipoint m2 = (CPointLieBipoint) read.get(9);
        // m's coordinates are recomputed from the read ray and circle, so equality checks the
        // whole chain of parents.
        assertEquals(m.pointX, m2.pointX, 1e-9);
        assertEquals(m.pointY, m2.pointY, 1e-9);
        assertEquals(image.pointX, ((CPointImage) read.get(10)).pointX, 1e-9);
        assertEquals(circleImage.radius, ((CCercleImage) read.get(11)).radius, 1e-9);
        assertEquals(3, ((CPolygone) read.get(13)).nodes.size());
        CCommentaire text2 = (CCommentaire) read.get(15);
        assertEquals("two\nlines", text2.text);
        assertSame(read.get(2), text2.linkedPoint);
        assertEquals(Color.yellow, text2.background);
    }

    /**
     * The stream holds a valid version header and then a class name that no object has; readFrom
     * must throw instead of skipping it.
     */
    @Test(expected = IOException.class)
    public void anUnknownKindOfObjectIsRefused() throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataWriter out = new DataWriter(buffer);
        out.writeInt(CListeObjets.VERSION);
        out.writeInt(0);
        out.writeInt(1);
        out.writeUTF("CNoSuchObject");
        out.close();
        new CListeObjets().readFrom(new DataReader(new ByteArrayInputStream(buffer.toByteArray())));
    }

    /**
     * A stream that starts with a string instead of the figure header must make CMathGrafDoc.read
     * throw.
     */
    @Test(expected = IOException.class)
    public void aFileThatIsNoFigureIsRefused() throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataWriter out = new DataWriter(buffer);
        out.writeUTF("PNG");
        out.close();
        new CMathGrafDoc(null).read(new DataReader(new ByteArrayInputStream(buffer.toByteArray())));
    }

    /** Objects follow their parents, and an object whose parents do not meet does not exist. */
    @Test
    public void objectsFollowTheirParents() {
        // The ray runs along y = 100 from A toward B; the circle of centre (400, 100) and radius
        // 50 cuts it at x = 350 and x = 450.
        CPointBase a = point(100, 100, ""), b = point(300, 100, "");
        CDemiDroiteOA ray = new CDemiDroiteOA(list, null, false, Color.black, false, DefaultStyle.NORMAL, a, b);
        CCercle circle = new CCercle(list, null, false, Color.black, false, DefaultStyle.NORMAL, 400, 100, 50);
        // Adding the objects computes their positions: intersection 1 is the nearer point, at 350,
        // and intersection 2 is the farther one, at 450.
        CIntDroiteCercle cut = new CIntDroiteCercle(list, null, false, ray, circle);
        CPointLieBipoint first = new CPointLieBipoint(list, null, false, Color.black, false, 0, 0, false, "", 13, 2,
                cut, 1, false);
        CPointLieBipoint second = new CPointLieBipoint(list, null, false, Color.black, false, 0, 0, false, "", 13, 2,
                cut, 2, false);
        for (CElementBase e : new CElementBase[] {ray, circle, cut, first, second})
            list.addObject(e);
        assertEquals(350, first.pointX, 1e-9);
        assertEquals(450, second.pointX, 1e-9);
        // turned away from the circle, the half-line meets it nowhere
        b.setPosition(0, 100);
        list.updatePositions(true, list.context);
        assertFalse(first.exists);
        assertFalse(second.exists);
        // a point on the ray's line behind its origin: the ray runs from A only
        assertTrue(ray.containsPoint(50, 100));
        assertFalse(ray.containsPoint(150, 100));
    }

    /** The mouse picks the nearest object of the accepted types, within reach, but no masked one. */
    @Test
    public void pickingFindsTheNearestAcceptedObject() {
        // The long masks choose the kinds accepted: 1L finds the point and 2048L finds the
        // segment.
        CPointBase a = point(100, 100, ""), b = point(300, 100, "");
        CSegment s = new CSegment(list, null, false, a, b);
        list.addObject(s);
        // (103, 102) is about 3.6 pixels from A.
        assertSame(a, list.findObjectAt(null, 1L, new Point(103, 102)));
        assertSame(s, list.findObjectAt(null, 2048L, new Point(103, 102)));
        // At (200, 104) A is 100 pixels away, so nothing is found with points alone, but the
        // segment, 4 pixels off, is found once 2048L is added.
        assertNull(list.findObjectAt(null, 1L, new Point(200, 104)));
        assertSame(s, list.findObjectAt(null, 2048L | 1L, new Point(200, 104)));
        // a point within reach wins over a line drawn after it, nearer to the mouse
        assertSame(a, list.findObjectAt(null, 2048L | 1L, new Point(103, 100)));
        // At 6 pixels the segment is out of reach, so reach for lines lies between 4 and 6 pixels.
        assertNull(list.findObjectAt(null, 2048L, new Point(200, 106)));
        s.masked = true;
        // A masked segment is skipped even 1 pixel away.
        assertNull(list.findObjectAt(null, 2048L, new Point(200, 101)));
    }

    /** Lines are drawn over the part that shows in the view. */
    @Test
    public void segmentsAndLinesAreCutToTheView() {
        // The view is 400 by 300, so A at x = -100 lies left of it.
        list.setDimensions(400, 300);
        CPointBase a = point(-100, 150, ""), b = point(200, 150, "");
        CSegment s = new CSegment(list, null, false, a, b);
        list.addObject(s);
        // The segment from x = -100 to x = 200 is drawn from the left edge, x = 0.
        assertEquals(0, s.x1, 1e-9);
        assertEquals(200, s.x2, 1e-9);
        CDemiDroiteOA ray = new CDemiDroiteOA(list, null, false, Color.black, false, DefaultStyle.NORMAL, b, a);
        list.addObject(ray);
        // The ray from B through A starts at B (x = 200) and is cut at the left edge, x = 0.
        assertEquals(200, ray.x1, 1e-9);
        assertEquals(0, ray.x2, 1e-9);
        // Both points are moved above the view (y = -50), so no part of the segment shows.
        a.setPosition(-100, -50);
        b.setPosition(-50, -50);
        list.updatePositions(true, new DrawContext(400, 300));
        assertFalse(s.visible);
    }
}
