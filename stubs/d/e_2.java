// Stand-in for OkHttp's Call interface.
package d;

public interface e_2 {
}
