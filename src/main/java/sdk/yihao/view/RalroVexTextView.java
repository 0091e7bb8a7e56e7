/*
 * A TextView subclass with only the XML-inflation constructor, so layouts can name it; it adds no
 * behaviour.
 */
package sdk.yihao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The user centre's text buttons.
 */
public class RalroVexTextView extends TextView {

    public RalroVexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
