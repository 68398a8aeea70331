// Stand-in for the support library's MultiDexApplication: a plain Application (no multidex needed here).
package a.b.g;

import android.app.Application;

public class f_2 extends Application {
}
