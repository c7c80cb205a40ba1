package ir.draralix.cafeeitaa.components.luckywheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ir.draralix.cafeeitaa.R;
import ir.tapsell.plus.PielRotationListener;
import ir.tapsell.plus.WheelResultHandler;
import ir.tapsell.plus.LuckyItem;

import java.util.List;

/**
 * The lucky wheel: the disc (pielView) with a cursor at the top. Its look comes from the
 * LuckyWheelView attributes; the slice it stops on goes to resultHandler.
 */
public class LuckyWheelView extends FrameLayout implements PielRotationListener {
    public PielView pielView;
    public WheelResultHandler resultHandler;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.lucky_wheel_layout, this);
        pielView = findViewById(R.id.pieView);
        pielView.rotationListener = this;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LuckyWheelView);
        pielView.backgroundColor = a.getColor(R.styleable.LuckyWheelView_lkwBackgroundColor, Color.WHITE);
        pielView.setStyle(a.getColor(R.styleable.LuckyWheelView_lkwEdgeColor, Color.WHITE),
                a.getDimension(R.styleable.LuckyWheelView_lkwEdgeWidth, 8),
                a.getColor(R.styleable.LuckyWheelView_lkwTopTextColor, Color.WHITE),
                a.getDimension(R.styleable.LuckyWheelView_lkwTopTextSize, 36));
        pielView.centerImage = a.getDrawable(R.styleable.LuckyWheelView_lkwCenterImage);
        if (a.hasValue(R.styleable.LuckyWheelView_lkwCursor))
            ((ImageView) findViewById(R.id.cursorView)).setImageDrawable(a.getDrawable(R.styleable.LuckyWheelView_lkwCursor));
        a.recycle();
    }

    public void setData(List<LuckyItem> items) {
        pielView.setData(items);
    }

    public void setRound(int rounds) {
        pielView.setRound(rounds);
    }

    public void setLuckyRoundItemSelectedListener(WheelResultHandler handler) {
        this.resultHandler = handler;
    }
}
