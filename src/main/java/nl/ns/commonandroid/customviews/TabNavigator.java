/*
 * Turns each child of this layout into a tab. Once inflation finishes, every child gets a click
 * listener; a tap selects that child, deselects the others and tells the listener the tab's
 * position among the visible children. Hidden tabs are left out of that count, so the position
 * matches what the user sees.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Een rij tabs: de kinderen van deze layout. Een tik selecteert die tab en meldt zijn plaats onder
 * de zichtbare tabs.
 */
public class TabNavigator extends LinearLayout {

    private OnTabChangeListener onTabChangeListener;

    public TabNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present when inflation finishes get a listener.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View tab) {
                    selecteer(tab);
                }
            });
        }
    }

    private void selecteer(View tab) {
        int zichtbaar = 0;
        int plaats = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View kind = getChildAt(i);
            kind.setSelected(kind == tab);
            if (kind == tab) {
                // The number of visible children before the tab: with A, hidden B, C, tapping C
                // gives 1.
                plaats = zichtbaar;
            }
            if (kind.getVisibility() == VISIBLE) {
                zichtbaar++;
            }
        }
        // Without a listener, a tap only changes the selection.
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tab, plaats);
        }
    }

    public interface OnTabChangeListener {
        void onTabChanged(View view, int selectedTab);
    }
}
