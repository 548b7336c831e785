package com.sg.brironor.unity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows the notice text at once; "不再提示" stores "never" = 1 in "oppoTop", which showNotice reads.
 */
public class NoticeDialog extends AlertDialog {
    public NoticeDialog(Activity activity, String text) {
        super(activity);
        setTitle("公告");
        setMessage(text);
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
        setButton(BUTTON_NEGATIVE, "不再提示", (dialog, which) -> activity
                .getSharedPreferences("oppoTop", Context.MODE_PRIVATE).edit().putInt("never", 1).apply());
        show();
    }
}
