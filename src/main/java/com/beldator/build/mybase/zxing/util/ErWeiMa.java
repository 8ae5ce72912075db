/*
 * Encodes text as a QR code with zxing and shows it in an ImageView as a fixed-size black-on-white
 * bitmap.
 */
package com.beldator.build.mybase.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.beldator.build.mybase.LG;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码: 用 zxing 生成并显示到 ImageView
 */
public class ErWeiMa {
    private static final ErWeiMa erWeiMa = new ErWeiMa();
    /**
     * Side length in pixels of both the encoded matrix and the bitmap.
     */
    private static final int SIZE = 400;

    public static ErWeiMa getInstance() {
        return erWeiMa;
    }

    public void createQRImage(String content, ImageView imageView) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A one-module quiet zone, narrower than zxing's default, so the code fills more of the
        // image.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major order, as createBitmap expects when the stride equals the width.
                    // For example, x = 3, y = 2 lands at index 2 * 400 + 3 = 803.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // On an encoding error the ImageView keeps its old image and only a log line is
            // written.
            LG.i("ErWeiMa", "createQRImage:" + e);
        }
    }
}
