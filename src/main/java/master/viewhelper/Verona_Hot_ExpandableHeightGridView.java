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

    public Verona_Hot_ExpandableHeightGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Verona_Hot_ExpandableHeightGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void onMeasure(int i, int i2) {
        if (isExpanded()) {
            // Measure against a very large height limit so all rows are laid out
            super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(16777215, View.MeasureSpec.AT_MOST));
            getLayoutParams().height = getMeasuredHeight();
            return;
        }
        super.onMeasure(i, i2);
    }

    public void setExpanded(boolean z) {
        this.expanded = z;
    }
}
