// Stand-in for the YouTube intent helper: a plain VIEW intent for the channel.
package c.e.b.c.e;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class a_2 {
    public static Intent C(Context context, String channelId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/" + channelId));
    }
}
