// Stand-in for the lifecycle library's MutableLiveData (setter j, poster i).
package a.a.b;

import android.arch.lifecycle.LiveData;

public class m<T> extends LiveData<T> {

    public void j(T value) {
        setValue(value);
    }

    public void i(T value) {
        postValue(value);
    }
}
