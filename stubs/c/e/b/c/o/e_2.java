// Stand-in for Google Play services' OnSuccessListener.
package c.e.b.c.o;

public interface e_2<T> {
    void c(T result);
}
