// Stand-in for the MessageToast helper: shows a short toast.
package message.toast.display.util;

import android.content.Context;
import android.widget.Toast;

public class MessageToast {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
