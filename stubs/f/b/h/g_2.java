// Stand-in for jsoup's Document: wraps org.jsoup.nodes.Document.
package f.b.h;

public class g_2 extends Element {
    public final org.jsoup.nodes.Document document;

    public g_2(org.jsoup.nodes.Document document) {
        super(document);
        this.document = document;
    }

    public Element c0() {
        return new Element(document.body());
    }
}
