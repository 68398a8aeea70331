// Stand-in for WorkManager's WorkSpec: f is the input data.
package b.b;

import java.util.Collections;

public class WorkSpec {

    public e_2 f = new e_2(Collections.emptyMap());
}
