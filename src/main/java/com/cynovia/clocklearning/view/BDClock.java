/*
 * setHour and setMinute only store values; takePosition turns them into hand angles and asks for a
 * redraw, and onDraw paints the frame, marks and hands from those angles with one shared Paint.
 * Callers must call takePosition after changing the time, or the hands keep their old places.
 */
package com.cynovia.clocklearning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Analogue clock face: a round frame with twelve marks, an hour hand and a minute hand.
 */
public class BDClock extends View {

    /**
     * The time read back by getHour and getMinute, which can differ from the drawn hands until
     * takePosition runs.
     */
    private int hour, minute;
    private float hourAngle, minuteAngle;
    private int frameColor = Color.BLACK, handColor = Color.BLACK;
    /**
     * Shared by every stroke, so onDraw sets the width and colour again before each part.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BDClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style makes drawCircle paint a ring rather than a filled disc.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Moves the hands to the stored time; angles run clockwise from twelve o'clock, e.g. 3:30 gives
     * 105 and 180 degrees.
     */
    public void takePosition() {
        // The hour hand also moves half a degree per minute; hour 12 gives 360, the same place as
        // 0.
        hourAngle = hour * 30 + minute / 2f;
        minuteAngle = minute * 6;
        invalidate();
    }

    public void frameTint(int colour) {
        frameColor = colour;
        invalidate();
    }

    public void handTint(int colour) {
        handColor = colour;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Keeps the ring at 90% of the half-size so that its stroke stays inside the view.
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setStrokeWidth(radius / 15);
        paint.setColor(frameColor);
        canvas.drawCircle(cx, cy, radius, paint);
        // Each mark runs from 85% of the radius to the rim, one every 30 degrees.
        for (int mark = 0; mark < 12; mark++)
            drawLine(canvas, cx, cy, mark * 30, radius * 0.85f, radius);
        paint.setColor(handColor);
        // The hour hand reaches half the radius and the minute hand 80%.
        drawLine(canvas, cx, cy, hourAngle, 0, radius * 0.5f);
        drawLine(canvas, cx, cy, minuteAngle, 0, radius * 0.8f);
    }

    private void drawLine(Canvas canvas, float cx, float cy, float degrees, float from, float to) {
        // Screen y grows downwards, so y is negated: 0 degrees gives (0, -1), straight up, and 90
        // gives (1, 0), towards three o'clock.
        float x = (float) Math.sin(Math.toRadians(degrees)), y = (float) -Math.cos(Math.toRadians(degrees));
        canvas.drawLine(cx + x * from, cy + y * from, cx + x * to, cy + y * to, paint);
    }
}
