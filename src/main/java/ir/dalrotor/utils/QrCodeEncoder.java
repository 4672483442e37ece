/*
 * Turns a string into a 600-by-600 QR code Bitmap. ZXing encodes the string into a BitMatrix, each
 * module becomes a black or white pixel taken from the app colour lookup, and the pixel array is
 * copied into a new bitmap.
 */
package ir.dalrotor.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import ir.dalrotor.AppUtils;

/**
 * Utility for encoding strings as QR code Bitmaps.
 */
public final class QrCodeEncoder {

    public static final QrCodeEncoder INSTANCE = new QrCodeEncoder();

    private QrCodeEncoder() {}

    /**
     * Encode a string value as a QR code Bitmap.
     *
     * @return Bitmap or null if encoding fails
     */
    public Bitmap encodeQrCode(String value) {
        BitMatrix bitMatrix;
        try {
            // Input that ZXing rejects with IllegalArgumentException yields null, while a
            // WriterException is wrapped in an unchecked IllegalStateException.
            bitMatrix = new MultiFormatWriter().encode(value, BarcodeFormat.QR_CODE, 600, 600, null);
        } catch (IllegalArgumentException e) {
            return null;
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }

        int bitMatrixWidth = bitMatrix.getWidth();
        int bitMatrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
        int colorBlack = AppUtils.getColorForKey("black");
        int colorWhite = AppUtils.getColorForKey("white");

        for (int y = 0; y < bitMatrixHeight; y++) {
            // Pixels are stored row by row, so pixel (x, y) sits at index y * width + x.
            int offset = y * bitMatrixWidth;
            for (int x = 0; x < bitMatrixWidth; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? colorBlack : colorWhite;
            }
        }

        // ARGB_4444 stores each pixel in two bytes.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, 600, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }
}
