package com.daltedex.module_idiomhero.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LottieUtils {

    /**
     * Plays a Lottie animation kept in storage. path is either a directory holding data.json and
     * an images/ folder, or the json file itself with images/ beside it. A missing or unreadable
     * file leaves the view as it is.
     */
    public static void loadLottieFromStorage(LottieAnimationView view, String path, boolean loop) {
        if (view == null || path == null) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            file = new File(file, "data.json");
        }
        final File imagesDir = new File(file.getParentFile(), "images");
        String json = readText(file);
        if (json == null) {
            return;
        }
        view.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return BitmapFactory.decodeFile(new File(imagesDir, asset.getFileName()).getAbsolutePath());
            }
        });
        view.setAnimationFromJson(json, file.getAbsolutePath());
        view.setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
        view.playAnimation();
    }

    private static String readText(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[(int) file.length()];
            in.readFully(buffer);
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
