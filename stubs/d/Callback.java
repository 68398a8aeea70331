// Stand-in for OkHttp's Callback interface.
package d;

import java.io.IOException;

public interface Callback {
    void onFailure(e_2 call, IOException e);

    void onResponse(e_2 call, c0 response) throws IOException;
}
