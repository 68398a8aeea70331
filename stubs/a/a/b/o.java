// Stand-in for the lifecycle library's MutableLiveData (poster h).
package a.a.b;

import android.arch.lifecycle.LiveData;

public class o<T> extends LiveData<T> {

    public void h(T value) {
        postValue(value);
    }
}
