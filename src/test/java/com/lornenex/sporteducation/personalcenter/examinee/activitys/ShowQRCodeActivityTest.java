package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lornenex.baselib.utils.Base64;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An examinee's sign-up QR code (opened from its manifest entry; nothing in the app starts it): the code, sized to its view, reads as the address with the user and the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ShowQRCodeActivityTest {

    @Test
    public void theCodeNamesTheUserAndTheSignUp() throws Exception {
        Screen s = Screen.open(null, ShowQRCodeActivity.class, Screen.extras("uid", "7", "baomingId", "31"));
        ImageView view = (ImageView) s.driver.view("iv_qr_code");
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(view.getWidth(), code.getWidth());
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(ConfigUrl.baseUrl + Base64.encode("7".getBytes()) + "&&31", read);
    }
}
