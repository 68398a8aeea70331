// Stand-in for Room's Room class: the database builder factory.
package a.a.b;

import a.a.d.b.e_2;

import android.content.Context;

public class x {

    public static e_2.a_2 a(Context context, Class<? extends e_2> klass, String name) {
        return new e_2.a_2(context, klass, name);
    }
}
