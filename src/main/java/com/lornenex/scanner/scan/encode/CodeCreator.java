/*
 * Turns text into a black-on-white QR code bitmap through ZXing's QRCodeWriter. The two shorter
 * overloads fill in a one-module margin and then no error-correction level, so every call ends in
 * the full overload. That overload sets UTF-8 and the margin, adds the level only when one is
 * given, encodes, and paints each module into an ARGB bitmap.
 */
package com.lornenex.scanner.scan.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes as black-on-white bitmaps.
 */
public class CodeCreator {

    private CodeCreator() {
    }

    /**
     * A QR code of content, width x height pixels, with a one-module quiet zone.
     */
    public static Bitmap createQRCode(String content, int width, int height) throws WriterException {
        return createQRCode(content, width, height, 1);
    }

    static Bitmap createQRCode(String content, int width, int height, int margin) throws WriterException {
        return createQRCode(content, width, height, margin, null);
    }

    /** level null keeps the writer's default error correction. */
    static Bitmap createQRCode(String content, int width, int height, int margin, ErrorCorrectionLevel level) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, margin);
        if (level != null) {
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
        }
        // ZXing's writer makes the matrix larger than width x height when the code needs more
        // modules, so the bitmap below takes the matrix's own size.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Pixels are stored row by row, so module (x, y) lands at y * w + x; with w = 3,
            // module (2, 1) is index 5.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
