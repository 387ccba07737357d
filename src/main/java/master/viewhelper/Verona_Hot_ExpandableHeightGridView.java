/*
 * Lets a GridView grow to the full height of all its rows instead of scrolling inside a fixed
 * height, while expanded is true, which is the default.
 */
package master.viewhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class Verona_Hot_ExpandableHeightGridView extends GridView {
    boolean expanded = true;

    public Verona_Hot_ExpandableHeightGridView(Context context) {
        super(context);
    }

    public Verona_Hot_ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Verona_Hot_ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Measure against a very large height limit so all rows are laid out
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
            // Writing the measured height into the layout params makes the parent lay the grid out
            // at its full content height.
            getLayoutParams().height = getMeasuredHeight();
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
