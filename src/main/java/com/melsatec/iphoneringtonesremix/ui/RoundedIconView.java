/*
 * A compound LinearLayout that shows an icon on a stroked background with a text label, styled
 * from XML attributes. Every constructor ends in readAttributes, which reads the attributes,
 * inflates rounded_icon_layout into this view, binds the child views and applies the values to
 * them. A tap on the icon_clickable child reaches onClick, which passes this view to the one
 * listener set through setListener, if any.
 */
package com.melsatec.iphoneringtonesremix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatec.iphoneringtonesremix.R;

public class RoundedIconView extends LinearLayout {
    private String label;
    /**
     * When the view is built without attributes, these fields keep Java defaults: null label, icon
     * 0, stroke width 0 and colors 0, which is fully transparent.
     */
    private int iconResId;
    private int textColor;
    private int strokeColor;
    private int strokeWidth;
    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    OnClickMenuListener listener;

    public interface OnClickMenuListener {
        void onMenuItemClicked(RoundedIconView view);
    }

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.txt_label)
    TextView txtLabel;

    public RoundedIconView(Context context) {
        super(context);
        readAttributes(null);
    }

    public RoundedIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public RoundedIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Style defaults are passed as 0, so only the XML attributes and the theme supply
            // values here.
            final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedIconView, 0, 0);
            try {
                label = typedArray.getString(R.styleable.RoundedIconView_label);
                // Defaults used when an attribute is absent are ic_call, white text and stroke,
                // and a 1 px stroke.
                iconResId = typedArray.getResourceId(R.styleable.RoundedIconView_iconSrc, R.drawable.ic_call);
                textColor = typedArray.getColor(R.styleable.RoundedIconView_textColor, ContextCompat.getColor(getContext(), android.R.color.white));
                strokeColor = typedArray.getColor(R.styleable.RoundedIconView_strokeColor, ContextCompat.getColor(getContext(), android.R.color.white));
                // getDimensionPixelSize converts the dimension to whole pixels, e.g. 2dp at
                // density 1.5 gives 3 px.
                strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundedIconView_strokeWidth, 1);
            } finally {
                // Recycling in finally returns the TypedArray even when a read throws.
                typedArray.recycle();
            }
        }
        //inflate layout
        inflate(getContext(), R.layout.rounded_icon_layout, this);
        // Binding must follow inflate, since img, txt_label and icon_clickable exist only once the
        // layout is attached.
        ButterKnife.bind(this);
        img.setImageResource(iconResId);
        txtLabel.setText(label);
        // The next line casts img's background to GradientDrawable, so the layout must give img a
        // shape drawable background or a ClassCastException is thrown.
        txtLabel.setTextColor(textColor);
        ((GradientDrawable) img.getBackground()).setStroke(strokeWidth, strokeColor);
    }

    public void setListener(OnClickMenuListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.icon_clickable)
    public void onClick() {
        if (listener != null)
            listener.onMenuItemClicked(this);
    }
}
