/*
 * Stand-in for com.eightbitlab.bottomnavigationbar.BottomNavigationBar (eightbitlab's
 * BottomNavigationBar library), which no registry here serves.
 */
package com.eightbitlab.bottomnavigationbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom tab bar, usable from XML. Tabs share the width equally, in the order they are added;
 * the first one starts selected. Tapping another tab selects it, paints it in the theme's
 * primary colour (the others in grey) and tells the {@link OnSelectListener} its position.
 */
public class BottomNavigationBar extends LinearLayout {

    /** Told which tab the user selected. */
    public interface OnSelectListener {

        /** Called when the tab at position becomes the selected one. */
        void onSelect(int position);
    }

    private static final int DEFAULT_SELECTED_COLOR = 0xFF3F51B5;
    private static final int UNSELECTED_COLOR = 0xFF9E9E9E;
    private static final int ICON_SIZE_DP = 24;
    private static final float TITLE_SIZE_SP = 12f;

    private final int selectedColor;
    private int selectedPosition = -1;
    @Nullable
    private OnSelectListener onSelectListener;

    public BottomNavigationBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        selectedColor = themePrimaryColor(context);
    }

    /** Sets the listener told of each newly selected tab. */
    public void setOnSelectListener(@Nullable OnSelectListener listener) {
        onSelectListener = listener;
    }

    /** Appends a tab and returns this bar, so calls can be chained. */
    @NonNull
    public BottomNavigationBar addTab(@NonNull BottomBarItem item) {
        final int position = getChildCount();
        addView(createTabView(item), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selectedPosition < 0) {
            // The first tab shows as selected from the start, without telling the listener.
            markSelected(position);
        } else {
            paintTab(getChildAt(position), false);
        }
        getChildAt(position).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == selectedPosition) {
                    return;
                }
                markSelected(position);
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position);
                }
            }
        });
        return this;
    }

    private View createTabView(BottomBarItem item) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        int iconSize = Math.round(ICON_SIZE_DP * density);

        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setClickable(true);
        tab.setFocusable(true);

        ImageView icon = new ImageView(context);
        icon.setImageResource(item.iconRes);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tab.addView(icon, new LayoutParams(iconSize, iconSize));

        TextView title = new TextView(context);
        title.setText(item.titleRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_SP);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tab.setContentDescription(context.getString(item.titleRes));
        return tab;
    }

    private void markSelected(int position) {
        if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
            paintTab(getChildAt(selectedPosition), false);
        }
        selectedPosition = position;
        paintTab(getChildAt(position), true);
    }

    private void paintTab(View tab, boolean selected) {
        int color = selected ? selectedColor : UNSELECTED_COLOR;
        LinearLayout layout = (LinearLayout) tab;
        ((ImageView) layout.getChildAt(0)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ((TextView) layout.getChildAt(1)).setTextColor(color);
        tab.setSelected(selected);
    }

    private static int themePrimaryColor(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        try {
            return attributes.getColor(0, DEFAULT_SELECTED_COLOR);
        } finally {
            attributes.recycle();
        }
    }
}
