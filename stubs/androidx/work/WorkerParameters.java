// Stand-in for WorkManager's WorkerParameters: carries the input data.
package androidx.work;

import b.b.e_2;

public class WorkerParameters {

    final e_2 inputData;

    public WorkerParameters(e_2 inputData) {
        this.inputData = inputData;
    }
}
