/*
 * Turns a string into a black-on-white Bitmap through ZXing. Both public methods only choose the
 * format and share encode, which asks MultiFormatWriter for a bit matrix and copies it into
 * pixels.
 */
package com.ixdelin.mobile.module.account.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a code as a bar code (Code 128) or a QR code, black on white, at the given size.
 */
public class QrCodeUtil {

    public static Bitmap createBarCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height);
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height);
    }

    /**
     * Null when the content cannot be encoded.
     */
    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        BitMatrix matrix;
        try {
            // Content the format cannot carry raises WriterException, which ends here as a null
            // Bitmap.
            matrix = new MultiFormatWriter().encode(content, format, width, height);
        } catch (WriterException e) {
            return null;
        }
        // Pixels are row-major: the module at column x, row y lands at y * width + x.
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // The Bitmap is sized from the matrix, not from the width and height asked for, so the
        // pixel array and the Bitmap always agree.
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
