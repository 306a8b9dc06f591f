/* Stand-in for blackbox-vision material-calendar-view (not served by any registry): Android's own
 * CalendarView in a LinearLayout; a tapped day goes to the OnDateClickListener. */
package io.blackbox_vision.materialcalendarview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

public class CalendarView extends LinearLayout {
    public interface OnDateClickListener {
        void onDateClick(Date selectedDate);
    }

    private OnDateClickListener mListener;
    private boolean mAnimateOnEnter;
    private boolean mMultiSelect;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        android.widget.CalendarView calendar = new android.widget.CalendarView(context);
        calendar.setMaxDate(System.currentTimeMillis());
        calendar.setOnDateChangeListener(new android.widget.CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int day) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year, month, day);
                if (mListener != null) mListener.onDateClick(c.getTime());
            }
        });
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CalendarView shouldAnimateOnEnter(boolean animate) {
        mAnimateOnEnter = animate;
        return this;
    }

    public CalendarView setMultiSelectDayEnabled(boolean enabled) {
        mMultiSelect = enabled;
        return this;
    }

    public CalendarView setOnDateClickListener(OnDateClickListener listener) {
        mListener = listener;
        return this;
    }
}
