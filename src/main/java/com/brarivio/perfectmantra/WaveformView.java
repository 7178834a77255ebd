package com.brarivio.perfectmantra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View {
    private Paint activePaint;   // Paint for the active part of the waveform
    private Paint inactivePaint; // Paint for the inactive part
    private float[] waveformData; // Data points to represent the waveform
    private float progress = 0.0f; // Track the progress for color change

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        activePaint = new Paint();
        activePaint.setColor(Color.argb(200, 33, 150, 243)); // Semi-transparent blue
        activePaint.setStyle(Paint.Style.FILL);

        inactivePaint = new Paint();
        inactivePaint.setColor(Color.argb(100, 158, 158, 158)); // Semi-transparent grey
        inactivePaint.setStyle(Paint.Style.FILL);
    }

    // Set custom waveform data
    public void setWaveformData(float[] data) {
        if (data == null || data.length == 0) {
            waveformData = generateDefaultWaveform(); // Default fallback waveform
        } else {
            waveformData = data;
        }
        invalidate(); // Trigger a redraw
    }

    // Generate a simple default waveform
    private float[] generateDefaultWaveform() {
        float[] defaultData = new float[100];
        for (int i = 0; i < 100; i++) {
            defaultData[i] = (float) (Math.sin(i * 0.1) * 0.5 + 0.5); // Sine wave
        }
        return defaultData;
    }

    // Generate random waveform data
    public static float[] generateWaveformData() {
        float[] data = new float[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = (float) (Math.random() * 0.8 + 0.2); // Random heights
        }
        return data;
    }

    // Track the progress of the waveform
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress)); // Progress should be between 0 and 1
        invalidate(); // Trigger a redraw
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (waveformData == null) return;

        int width = getWidth();
        int height = getHeight();
        float barWidth = (float) width / waveformData.length;
        float gap = barWidth * 0.1f; // Space between bars

        for (int i = 0; i < waveformData.length; i++) {
            float barHeight = waveformData[i] * height;
            float left = i * barWidth;
            float top = height - barHeight;
            float right = left + barWidth - gap;
            float bottom = height;

            // Use different paint based on the progress
            canvas.drawRect(left, top, right, bottom, (float) i / waveformData.length < progress ? activePaint : inactivePaint);
        }
    }
}
