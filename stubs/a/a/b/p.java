// Stand-in for the lifecycle library's Observer.
package a.a.b;

public interface p<T> {
    void a(T t);
}
