// Stand-in for jsoup's Element: wraps org.jsoup.nodes.Element.
package f.b.h;

import java.util.ArrayList;
import java.util.List;

public class Element {
    public final org.jsoup.nodes.Element element;

    public Element(org.jsoup.nodes.Element element) {
        this.element = element;
    }

    public String Z() {
        return element.text();
    }

    public List<Element> select(f.b.j.d_2 evaluator) {
        List<Element> list = new ArrayList<>();
        for (org.jsoup.nodes.Element e : element.select(evaluator.evaluator)) {
            list.add(new Element(e));
        }
        return list;
    }
}
