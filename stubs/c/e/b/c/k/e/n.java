// Stand-in for Firebase Remote Config's settings holder.
package c.e.b.c.k.e;

public class n {
    public boolean d;
}
