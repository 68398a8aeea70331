// Stand-in for jsoup's Evaluator: wraps org.jsoup.select.Evaluator.
package f.b.j;

public class d_2 {
    public final org.jsoup.select.Evaluator evaluator;

    public d_2(org.jsoup.select.Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    public static class k extends d_2 {
        public k(String className) {
            super(new org.jsoup.select.Evaluator.Class(className));
        }
    }
}
