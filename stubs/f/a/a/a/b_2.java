// Stand-in for commons-io's IOUtils: reads a stream to a string.
package f.a.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class b_2 {
    public static String a(InputStream in, Charset charset) throws IOException {
        return new String(in.readAllBytes(), charset);
    }
}
