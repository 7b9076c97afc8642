// Stand-in for an OAID (anonymous device id) SDK: every request is answered later, posted to the
// main looper, with an id made from a random UUID.
package oaidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OaidSdk {
    /** The request was taken; the ids come through the listener. */
    public static final int RESULT_DELAYED = 1008614;

    public interface IdsListener {
        void onIds(String oaid);
    }

    public static int requestIds(Context context, final IdsListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onIds(UUID.randomUUID().toString().replace("-", ""));
            }
        });
        return RESULT_DELAYED;
    }
}
