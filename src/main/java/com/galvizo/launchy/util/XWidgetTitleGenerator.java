package com.galvizo.launchy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;

import com.galvizo.launchy.datatypes.DataModelFonts2;

/**
 * Renders the widget title as one label bitmap, using the same shadow and stroke drawing as item
 * labels. No length limit is applied.
 */
public class XWidgetTitleGenerator {

    static final String LOG_TAG = "XWidgetTitleGenerator";

    static final boolean drawItemBackForTest = false;

    static final int testColorLabel = 0x9000FF00;

    // context used for unit conversion
    final Context context;

    // label and bitmap settings
    final int widgetTitleSizeInDp;
    final float widgetTitleSizeInPx;
    final int widgetTitleColorInt;
    final int widgetTitleFontInt;
    final int labelShadowSizePx;
    final int labelShadowColor;
    final int labelShadowX;
    final int labelShadowY;
    final int labelStrokeWidthInPx;
    final int labelStrokeColor;

    // paint objects for icon and label
    final TextPaint paintTextFill;

    public XWidgetTitleGenerator(Context proContext, int wid) {
        //init context
        context = proContext;

        // get preferences from share pref and apply it instantly to the fields
        widgetTitleFontInt = Xaux.prefByIdGetInt(proContext, "pref_widget_title_font", wid, 0);
        widgetTitleSizeInDp = Xaux.prefByIdGetInt(proContext, "pref_widget_title_size", wid, 12);
        widgetTitleSizeInPx = Xaux.convertDpToPixel(widgetTitleSizeInDp, proContext);
        widgetTitleColorInt = Xaux.prefByIdGetInt(proContext, "pref_widget_title_color", wid, Color.WHITE);

        // These are the same keys the item labels read, so the title's shadow and stroke always
        // follow the item label settings.
        labelShadowSizePx = Xaux.prefByIdGetInt(proContext, "pref_label_shadow_size", wid, 2);
        labelShadowColor = Xaux.prefByIdGetInt(proContext, "pref_label_shadow_color", wid, Color.BLACK);
        labelShadowX = Xaux.prefByIdGetInt(proContext, "pref_label_shadow_x", wid, 0);
        labelShadowY = Xaux.prefByIdGetInt(proContext, "pref_label_shadow_y", wid, 2);

        labelStrokeWidthInPx = Xaux.convertDpToPixel(Xaux.prefByIdGetInt(proContext, "pref_label_stroke_size", wid, 0), proContext);
        labelStrokeColor = Xaux.prefByIdGetInt(proContext, "pref_label_stroke_color", wid, Color.BLACK);

        //configure paint objects for icon and label
        paintTextFill = new TextPaint();
        paintTextFill.setAntiAlias(true);
        paintTextFill.setTextAlign(Paint.Align.CENTER);
        paintTextFill.setStyle(Paint.Style.FILL);
        paintTextFill.setTextSize(widgetTitleSizeInPx);
        paintTextFill.setColor(widgetTitleColorInt);
        paintTextFill.setTypeface(DataModelFonts2.getTypeFace(proContext, widgetTitleFontInt));

    }

    public void destroy() {}

    // method to make the bitmap for the launchy
    public Bitmap makeLabel(String label) {
        // Nothing is caught here. A null label or a failed bitmap creation reaches the caller as
        // an exception.
        return generateLabelBitmap(label);
    }


    // combines a passed String with the last used settings of label appearance
    private Bitmap generateLabelBitmap(String label) {
        Path path = new Path();

        Bitmap labelBitmap;
        float textPixelWidth, textPixelHeight;
        int textMarginXDirection, textMarginYDirection;

        //Calculate width and height
        textPixelWidth = paintTextFill.measureText(label, 0, label.length());
        textPixelHeight = Math.abs(paintTextFill.ascent()) + Math.abs(paintTextFill.descent());

        textMarginXDirection = Math.max(labelShadowSizePx * 2, labelStrokeWidthInPx * 2);
        textMarginYDirection = Math.max(labelShadowSizePx, labelStrokeWidthInPx);

        // shadow and stroke margins are not mix...
        if (labelShadowSizePx > 0) {
            textMarginXDirection += Math.abs(labelShadowX);
            textMarginYDirection += Math.abs(labelShadowY);
        }
        //add small margin for visually correction ... definitively could be fine tune
        int labelTextMarginInPx = 5;
        float width = textPixelWidth + labelTextMarginInPx * 2 + textMarginXDirection;
        float height = textPixelHeight + 4 + textMarginYDirection;

        // create the bitmap
        labelBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(labelBitmap);
        if (drawItemBackForTest) {
            newCanvas.drawColor(testColorLabel);
        }

        //Calculate starting position
        float labelPosX = width / 2;
        float labelPosY = (height / 2) - (paintTextFill.descent() + paintTextFill.ascent())/2;

        // draw shadow and stroke
        paintTextFill.getTextPath(label, 0, label.length(), labelPosX, labelPosY, path); //get Text for backup pattern
        // Same order as item labels. The fill with shadow and the stroke with shadow come first,
        // then an unshadowed fill on top.
        if (labelStrokeWidthInPx > 0) {
            // (1) go for stroke bitmap
            // create and setup a new paint
            TextPaint paintTextFillForStroke = new TextPaint();
            paintTextFillForStroke.setAntiAlias(true);
            paintTextFillForStroke.setStyle(Paint.Style.STROKE);
            paintTextFillForStroke.setColor(labelStrokeColor);
            paintTextFillForStroke.setStrokeWidth(labelStrokeWidthInPx);
            // set shadow to matching paints
            paintTextFill.setShadowLayer(labelShadowSizePx, labelShadowX, labelShadowY, labelShadowColor);
            newCanvas.drawPath(path, paintTextFill);
            paintTextFillForStroke.setShadowLayer(labelShadowSizePx, labelShadowX, labelShadowY, labelShadowColor);
            newCanvas.drawPath(path, paintTextFillForStroke);
            // Cleared on the shared paint. The other branch sets the shadow again before drawing.
            paintTextFill.setShadowLayer(0, 0, 0, 0);
            newCanvas.drawPath(path, paintTextFill);
        } else {
            //don't make stroke, but shadow in some cases
            paintTextFill.setShadowLayer(labelShadowSizePx, labelShadowX, labelShadowY, labelShadowColor);
            newCanvas.drawPath(path, paintTextFill);
        }

        return labelBitmap;
    }


}
