package com.galvizo.launchy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.DataModelFonts2;
import com.galvizo.launchy.properties.DesignParams;

/**
 * this class read all shares pref.
 * create single components and assemble it to item
 * 
 */
public class XItemGeneratorV2 {

    final String LOG_TAG = "XItemGeneratorV2";

    /**
     * When true, every generated bitmap is first filled with one of the test colours below so its
     * bounds are visible. The three colour constants are read only in that case.
     */
    final boolean drawItemBackForTest = false;

    final int testColorIcon = Color.RED;

    final int testColorLabel = 0x9000FF00;

    final int testColorAssemble = Color.BLUE;

    // context used for resources and unit conversion
    final Context context;

    // which icon or label to visible
    final int visibilityIconLabel;  // 1=Icon (only), 2=Label (only), 3=Icon+Label (both)

    // relative position of the label to the icon
    final int labelRelPosXinDp;

    final int labelRelPosYinDp;

    // label and bitmap settings
    final int labelSizeInDp;

    final float labelSizeInPx;

    final int labelColorInt;

    final int labelLengthLimitInt;

    final int labelShadowSizePx;

    final int labelShadowColor;

    final int labelShadowX;

    final int labelShadowY;

    final int labelStrokeWidthInPx;

    final int labelStrokeColor;

    // icon settings
    final int iconBrightness;

    final int iconHue;

    final int iconRed;

    final int iconGreen;

    final int iconBlue;

    final int iconSaturation;

    final int iconTransparency;

    final int iconSizeInPxByDP;

    final float iconScaleFactor;

    // icon glow settings
    final int iconGlowSizeInPx;

    final int iconGlowRadiusInPx;

    final int iconGlowColor;

    // paint objects for icon and label
    final Paint paintIcon;

    final TextPaint paintTextFill;

    /**
     * All per-widget settings are read once here. Changes stored later are not seen until a new
     * generator is built for the same wid.
     */
    public XItemGeneratorV2(Context proContext, int wid) {
        //init context
        context = proContext;

        // get preferences from share pref and apply it instantly to the fields
        visibilityIconLabel = Xaux.prefByIdGetInt(proContext, "pref_item_visibility", wid, DesignParams.VISIBILITY_ICON_AND_LABEL);

        //label and bitmap
        int labelFontInt = Xaux.prefByIdGetInt(proContext, "pref_label_font", wid, 0);
        labelRelPosXinDp = Xaux.prefByIdGetInt(proContext, "pref_label_pos_x_dp", wid, 0);
        labelRelPosYinDp = Xaux.prefByIdGetInt(proContext, "pref_label_pos_y_dp", wid, Xaux.getDefaultLabelPosY(proContext));
        labelSizeInDp = Xaux.prefByIdGetInt(proContext, "pref_label_size", wid, 12);
        labelSizeInPx = Xaux.convertDpToPixel(labelSizeInDp, proContext);
        labelColorInt = Xaux.prefByIdGetInt(proContext, "pref_label_color", wid, Color.WHITE);
        labelLengthLimitInt = Xaux.prefByIdGetInt(proContext, "pref_label_length", wid, 12);

        // Shadow size is used as a pixel radius without dp conversion. Stroke and glow sizes are
        // converted.
        labelShadowSizePx = Xaux.prefByIdGetInt(proContext, "pref_label_shadow_size", wid, 2);
        labelShadowColor = Xaux.prefByIdGetInt(proContext, "pref_label_shadow_color", wid, Color.BLACK);
        labelShadowX = Xaux.prefByIdGetInt(proContext, "pref_label_shadow_x", wid, 0);
        labelShadowY = Xaux.prefByIdGetInt(proContext, "pref_label_shadow_y", wid, 2);

        labelStrokeWidthInPx = Xaux.convertDpToPixel(
                Xaux.prefByIdGetInt(proContext, "pref_label_stroke_size", wid, 0), proContext);
        labelStrokeColor = Xaux.prefByIdGetInt(proContext, "pref_label_stroke_color", wid, Color.BLACK);

        // icon
        iconBrightness = Xaux.prefByIdGetInt(proContext, "pref_icon_brightness", wid, 0);
        iconHue = Xaux.prefByIdGetInt(proContext, "pref_icon_hue", wid, 0);
        iconRed = Xaux.prefByIdGetInt(proContext, "pref_icon_red", wid, 0);
        iconGreen = Xaux.prefByIdGetInt(proContext, "pref_icon_green", wid, 0);
        iconBlue = Xaux.prefByIdGetInt(proContext, "pref_icon_blue", wid, 0);
        iconSaturation = Xaux.prefByIdGetInt(proContext, "pref_icon_saturation", wid, 0);
        iconTransparency = Xaux.prefByIdGetInt(proContext, "pref_icon_transparency", wid, 0);

        iconSizeInPxByDP = Xaux.iconSizeInPxAccordingToDensity(proContext);
        // pref_icon_size is a percentage: 100 gives 1.0, 150 gives 1.5, and 0 gives a zero-size
        // icon.
        iconScaleFactor = ( Xaux.prefByIdGetInt(proContext, "pref_icon_size", wid, 100) ) / 100f;

        // icon glow
        iconGlowSizeInPx = Xaux.convertDpToPixel(Xaux.prefByIdGetInt(
                proContext, "pref_icon_glow_size", wid, 0), proContext);
        iconGlowRadiusInPx = Xaux.convertDpToPixel(Xaux.prefByIdGetInt(
                proContext, "pref_icon_glow_blur", wid, 0), proContext);
        iconGlowColor = Xaux.prefByIdGetInt(proContext, "pref_icon_glow_color", wid, 0xFF37A6FC);

        //configure paint ojekts for icon and label
        paintIcon = new Paint();
        paintIcon.setAntiAlias(true);

        paintTextFill = new TextPaint();
        paintTextFill.setAntiAlias(true);
        paintTextFill.setTextAlign(Paint.Align.CENTER);
        paintTextFill.setStyle(Paint.Style.FILL);
        paintTextFill.setTextSize(labelSizeInPx);
        paintTextFill.setColor(labelColorInt);
        paintTextFill.setTypeface(DataModelFonts2.getTypeFace(proContext, labelFontInt) );

    }

    public void destroy() {}

    // method to make the bitmap for the launchy
    public Bitmap makeItem(String label, Bitmap icon) {
        Bitmap item;
        try {
            // 1 gives the icon only and 2 the label only. Any other value, including the default
            // 3, assembles both.
            switch (visibilityIconLabel) {
                case DesignParams.VISIBILITY_ONLY_ICON:
                    //Icon, make,return item
                    item = generateIconBitmap(icon);
                    break;
                case DesignParams.VISIBILITY_ONLY_LABEL:
                    //Label, make, return item
                    item = generateLabelBitmap(label);
                    break;
                default:
                    //Icon + Label, make,return item
                    item = assembleItem(label, icon);
                    break;
            }
        } catch (Exception e) {
            // captureException is empty, so only the log and tracking calls record the error. The
            // caller gets the bundled empty icon instead of an exception.
            SentryWrapper.captureException(e);
            Xlog.log("ERROR", "Error during make item", e, LOG_TAG, false, false);
            Xaux.easyTrack(context, "exception_catch", "make_item", e.toString());
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.png_empty_icon);
        }
        return item;
    }

    // combines a passed String with the last used settings of label appearance
    private Bitmap generateLabelBitmap(String label) {
        Path path = new Path();
        String labelName; // use substring to limit size, trailing whitespace is dropped before the ellipsis
        if (label.length() > labelLengthLimitInt) {
            // Example with limit 12: "Open the door now" becomes "Open the " (9 chars), then "Open
            // the..." once trailing space is dropped. A limit below 3 makes substring throw, which
            // makeItem catches.
            labelName = label.substring(0, labelLengthLimitInt - 3).replaceFirst("\\s+$", "") + "...";
        } else {
            labelName = label;
        }

        float width, height;
        Bitmap labelBitmap;
        float textPixelWidth, textPixelHeight;
        int textMarginXDirection, textMarginYDirection;

        //Calculate width and height
        textPixelWidth = paintTextFill.measureText(labelName, 0, labelName.length());
        textPixelHeight = Math.abs(paintTextFill.ascent()) + Math.abs(paintTextFill.descent());

        // X gets twice the larger of shadow size and stroke width, Y gets it once. Shadow offsets
        // count only when a shadow is drawn. Example: shadow 2, offset (0,2), no stroke gives X
        // margin 4 and Y margin 4.
        textMarginXDirection = Math.max(labelShadowSizePx * 2, labelStrokeWidthInPx * 2);
        textMarginYDirection = Math.max(labelShadowSizePx, labelStrokeWidthInPx);

        // shadow and stroke margins are not mix...
        if (labelShadowSizePx > 0) {
            textMarginXDirection += Math.abs(labelShadowX);
            textMarginYDirection += Math.abs(labelShadowY);
        }
        //add small margin for visually correction ... definitively could be fine tune
        int labelTextMarginInPx = 5;
        width = textPixelWidth + labelTextMarginInPx * 2 + textMarginXDirection;
        height = textPixelHeight + 4 + textMarginYDirection;

        // Width is at least 10 px, so an empty label still yields a valid bitmap.
        labelBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(labelBitmap);
        if (drawItemBackForTest) {
            newCanvas.drawColor(testColorLabel);
        }

        //Calculate starting position
        float labelPosX = width / 2;
        // Ascent is negative, so this moves the baseline down until the text's vertical middle
        // sits at the bitmap centre.
        float labelPosY = (height / 2) - (paintTextFill.descent() + paintTextFill.ascent()) / 2;

        // draw shadow and stroke
        paintTextFill.getTextPath(labelName, 0, labelName.length(), labelPosX, labelPosY, path); //get Text for backup pattern
        // Draw order matters. First the fill with shadow, then the stroke with shadow over it,
        // then the fill without shadow. The last pass covers the inner half of the stroke and
        // keeps shadow off the letters.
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
            // paintTextFill is a field, so its shadow is left cleared here. Both branches set it
            // again before drawing, so the next call is unaffected.
            paintTextFill.setShadowLayer(0, 0, 0, 0);
            newCanvas.drawPath(path, paintTextFill);
        } else {
            //don't make stroke, but shadow in some cases
            paintTextFill.setShadowLayer(labelShadowSizePx, labelShadowX, labelShadowY, labelShadowColor);
            newCanvas.drawPath(path, paintTextFill);
        }

        return labelBitmap;
    }

    // combines a passed icon with the last used settings
    private Bitmap generateIconBitmap(Bitmap icon) {
        // compute icon size after scaling
        int iconHyperBoxSize = ((int) (iconSizeInPxByDP * iconScaleFactor)) + iconGlowRadiusInPx * 2 + iconGlowSizeInPx;
        int scaledIconSize = (int) (iconSizeInPxByDP * iconScaleFactor);
        // A scale giving size 0 makes this throw, and makeItem then returns the empty icon.
        Bitmap iconBitmap = Bitmap.createScaledBitmap(icon, scaledIconSize, scaledIconSize, true);

        // create the bitmap workshop with size enough to hold the icon and glow
        Bitmap display = Bitmap.createBitmap(iconHyperBoxSize, iconHyperBoxSize, Bitmap.Config.ARGB_8888); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(display);
        if (drawItemBackForTest) {
            canvas.drawColor(testColorIcon);
        }

        // apply transparence at first
        paintIcon.setAlpha(calculateAlphaFromPercentage(iconTransparency));

        // apply Filter
        float redratio = (iconRed + 100) / 100f;
        float greenratio = (iconGreen + 100) / 100f;
        float blueratio = (iconBlue + 100) / 100f;
        final float matrix[] = {
                redratio,   0,          0,          0, 0,
                0,          greenratio, 0,          0, 0,
                0,          0,          blueratio,  0, 0,
                0,          0,          0,          1, 0
        };

        ColorMatrix colorMatrixRGB = new ColorMatrix();
        colorMatrixRGB.set(matrix);
        ColorFilterGenerator.adjustHue(colorMatrixRGB, iconHue);
        ColorFilterGenerator.adjustBrightness(colorMatrixRGB, iconBrightness);
        ColorFilterGenerator.adjustSaturation(colorMatrixRGB, iconSaturation);
        ColorFilter rgbFilter = new ColorMatrixColorFilter( colorMatrixRGB );
        // The filter and alpha apply only to the final icon draw. The glow uses its own paint, so
        // tint and transparency leave it unchanged.
        paintIcon.setColorFilter(rgbFilter);

        //draw the icon on the canvas
        // draw glow - first create glow matrix from original bitmap
        if (iconGlowSizeInPx > 0 || iconGlowRadiusInPx > 0) {
            // this is important, at first we create a MASK bitmap from the passed icon
            Bitmap alphaIcon = iconBitmap.extractAlpha();
            // setup blur filter
            Paint ptBlur = new Paint();
            ptBlur.setColor(iconGlowColor);
            ptBlur.setAntiAlias(true);
            // draw blur
            if (iconGlowRadiusInPx > 0) {
                ptBlur.setMaskFilter(new BlurMaskFilter(iconGlowRadiusInPx, BlurMaskFilter.Blur.NORMAL));
                canvas.drawBitmap(alphaIcon, (iconHyperBoxSize - alphaIcon.getWidth()) / 2, (iconHyperBoxSize - alphaIcon.getHeight()) / 2, ptBlur);
            }
            // draw stronger
            if (iconGlowSizeInPx > 0) {
                // The mask grows by glowSize in total and stays centred, about glowSize/2 on each
                // side.
                alphaIcon = Bitmap.createScaledBitmap(alphaIcon, alphaIcon.getWidth() + iconGlowSizeInPx, alphaIcon.getHeight() + iconGlowSizeInPx, true);
                canvas.drawBitmap(alphaIcon, (iconHyperBoxSize - alphaIcon.getWidth()) / 2, (iconHyperBoxSize - alphaIcon.getHeight()) / 2, ptBlur);
            }
            // draw again regular
            canvas.drawBitmap(alphaIcon, (iconHyperBoxSize - alphaIcon.getWidth()) / 2, (iconHyperBoxSize - alphaIcon.getHeight()) / 2, ptBlur);
            alphaIcon.recycle();
        }
        // The icon is drawn last so it sits on top of its glow.
        canvas.drawBitmap(iconBitmap, (iconHyperBoxSize - iconBitmap.getWidth()) / 2, (iconHyperBoxSize - iconBitmap.getHeight()) / 2, paintIcon);
        iconBitmap.recycle();
        return display;
    }

    // assembles icon and label to one bitmap
    private Bitmap assembleItem(String label, Bitmap icon) {

        Bitmap iconBitmap = generateIconBitmap(icon);
        Bitmap labelBitmap = generateLabelBitmap(label);

        // create margin to set the marker point that makes arrange easy at next stage
        int iconMargin = iconBitmap.getHeight()/2;
        int labelMargin = labelBitmap.getHeight()/2;

        // assemble bitmap as Bitmap Vector - in this " icon " and into it "label"
        int iconVectorX = 0, iconVectorY = 0, labelVectorX = 0, labelVectorY = 0;

        // convirt ITEM settings to pixel for easy further processing
        int labelRelPosXinPx = Xaux.convertDpToPixel(labelRelPosXinDp, context);
        int labelRelPosYinPx = Xaux.convertDpToPixel(labelRelPosYinDp, context);

        // set or create correct vector for the icon
        int iconHostX = 0;
        int iconHostY = 0;

        // now center label over icon, and the bigger item will act as host, the other size will become a vector !
        if (labelRelPosXinPx==0) {
            // now position over x, the icon and label....
            iconHostX = Math.max(labelBitmap.getWidth(), iconBitmap.getWidth());   // get the max of both pic
            labelVectorX = (iconHostX - labelBitmap.getWidth()) / 2;    // the vector = bitmap side are aldready same...
            iconVectorX = (iconHostX - iconBitmap.getWidth()) / 2;      // the vector = bitmap side are aldready same...
        }
        // Example: icon 62 wide, label 40, offset 30 gives host 70, label at x 30, icon at x 0.
        if (labelRelPosXinPx>0) {
            // now position over x, the label right oder left of the icon
            labelVectorX = labelRelPosXinPx;                // the vector = relation factor from settings
            iconHostX = Math.max(iconBitmap.getWidth(), Math.abs(labelRelPosXinPx) + labelBitmap.getWidth());   // get the max of both pic
        }
        // Example: icon 62, label 40, offset -30 gives host 70, label at x 0, icon right-aligned
        // at x 8.
        if (labelRelPosXinPx<0) {   // smaller zero
            // now position over x, the icon right or left of the label
            iconHostX = Math.max(iconBitmap.getWidth(), Math.abs(labelRelPosXinPx) + labelBitmap.getWidth());
            labelVectorX = Math.max(0, iconHostX - labelBitmap.getWidth() - Math.abs(labelRelPosXinPx));   // create the vector
            iconVectorX = iconHostX - iconBitmap.getWidth();
        }


        if (labelRelPosYinPx==0) {
            // now position over y, the icon and label....
            iconHostY = Math.max(labelBitmap.getHeight(), iconBitmap.getHeight());   // get the max of both pic
            labelVectorY = (iconHostY - labelBitmap.getHeight()) / 2;    // the vector = bitmap side are aldready same...
            iconVectorY = (iconHostY - iconBitmap.getHeight()) / 2;      // the vector = bitmap side are aldready same...
        }
        // Example: icon 62 high, label 20, offset 30 gives host 71, label at y 0, icon at y 9. The
        // clamps keep both inside the host.
        if (labelRelPosYinPx>0) {
            // label shifted up and icon shifted down from the centre, host holds the offset plus both half heights
            iconHostY = Math.max(Math.max(labelBitmap.getHeight(), iconBitmap.getHeight()), Math.abs(labelRelPosYinPx) + iconMargin + labelMargin);
            labelVectorY = Math.max((iconHostY - labelBitmap.getHeight()) / 2 - Math.abs(labelRelPosYinPx), 0);
            iconVectorY = Math.min(iconHostY - iconBitmap.getHeight(), (iconHostY - iconBitmap.getHeight()) / 2 + Math.abs(labelRelPosYinPx));
        }
        if (labelRelPosYinPx<0) {   // smaller zero
            // label shifted down and icon shifted up from the centre
            iconHostY = Math.max(Math.max(labelBitmap.getHeight(), iconBitmap.getHeight()), Math.abs(labelRelPosYinPx) + iconMargin + labelMargin);
            labelVectorY = Math.min((iconHostY - labelBitmap.getHeight()) / 2 + Math.abs(labelRelPosYinPx), iconHostY - labelBitmap.getHeight());
            iconVectorY = Math.max(0, (iconHostY - iconBitmap.getHeight()) / 2 - Math.abs(labelRelPosYinPx));
        }


        // now draw the icon and label in the mutable bitmap
        Bitmap display = Bitmap.createBitmap(iconHostX, iconHostY, Bitmap.Config.ARGB_8888); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(display);
        // The label is drawn after the icon, so it covers the icon where they overlap.
        canvas.drawBitmap(iconBitmap, iconVectorX, iconVectorY ,null);
        canvas.drawBitmap(labelBitmap, labelVectorX, labelVectorY ,null);
        iconBitmap.recycle();
        labelBitmap.recycle();
        return display;
    }

    /**
     * takes percentage of and convert it to Alpha integer
     * @param transparencyValue [0..100]
     * @return [255..20]
     */
    static int calculateAlphaFromPercentage(int transparencyValue) {
        //formula (255-(2.35*x))
        float alpha = 255f - transparencyValue * 2.35f;
        return (int) alpha;
    }
}
