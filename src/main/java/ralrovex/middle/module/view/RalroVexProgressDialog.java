/*
 * A non-cancelable loading dialog whose style, layout and message view are looked up by name
 * through RalroVexResFinder; showDialog shows it and sets the message text, and removeDiaog
 * cancels it.
 */
package ralrovex.middle.module.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ralrovex.middle.module.util.RalroVexResFinder;

/**
 * @类描述： 加载提示框
 */
public class RalroVexProgressDialog extends Dialog {

    private TextView progress_msg;

    private View layout;
    protected Context mContext;

    public RalroVexProgressDialog(Context context, AttributeSet attrs) {
        super(context,
                RalroVexResFinder.getId(context, "style", "ralrovex_sdk_dialog"));
        this.mContext = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View
                .inflate(mContext,
                        RalroVexResFinder.getId(mContext, "layout",
                                "ralrovex_sdk_progress_dialog"), null);

        setCancelable(false);
        setContentView(view);
        // progress_msg is set only here, so it stays null until onCreate runs; the first show()
        // triggers onCreate, which is why showDialog calls show() before setText.
        progress_msg = (TextView) findViewById(RalroVexResFinder.getId(mContext,
                "id", "ralrovex_sdk_progress_msg"));
    }

    // 显示提示框方法
    public void showDialog(String messages) {
        try {
            show();
            progress_msg.setText(messages);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removeDiaog() {
        cancel();
    }

    /**
     * Left empty so the back key never dismisses the dialog, matching setCancelable(false).
     */
    @Override
    public void onBackPressed() {
    }

}
