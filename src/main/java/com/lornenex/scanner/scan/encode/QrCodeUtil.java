package com.lornenex.scanner.scan.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * QR code bitmaps for the share and sign-up screens. A failed encoding (for example empty
 * content) gives null.
 */
public class QrCodeUtil {

    /** Side of the bitmaps made without an explicit size. */
    private static final int DEFAULT_SIZE = 500;

    private QrCodeUtil() {
    }

    public static Bitmap createQrCode(String content) {
        try {
            return CodeCreator.createQRCode(content, DEFAULT_SIZE, DEFAULT_SIZE);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A size x size QR code without the white quiet zone around it.
     */
    public static Bitmap createQRCodeNotMag(String content, int size) {
        try {
            return CodeCreator.createQRCode(content == null ? "" : content, size, size, 0);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A QR code with the logo drawn over its centre, a fifth of the code's width on each side.
     */
    public static Bitmap createQrCodeWithLogo(String content, Bitmap logo) {
        Bitmap qrCode = logo == null ? createQrCode(content) : createHighCorrectionQrCode(content);
        if (qrCode == null || logo == null) {
            return qrCode;
        }
        Bitmap result = qrCode.copy(Bitmap.Config.ARGB_8888, true);
        int logoSide = result.getWidth() / 5;
        int left = (result.getWidth() - logoSide) / 2;
        int top = (result.getHeight() - logoSide) / 2;
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSide, top + logoSide), null);
        return result;
    }

    private static Bitmap createHighCorrectionQrCode(String content) {
        try {
            return CodeCreator.createQRCode(content, DEFAULT_SIZE, DEFAULT_SIZE, 1, ErrorCorrectionLevel.H);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
