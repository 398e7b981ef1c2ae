/*
 * Fetches the hero or pet animation zip, unpacks it into a folder under EXTERNAL_FILES_DIR and
 * reports that folder. A download asks ApiService for the resource's version and url and compares
 * that version with the one saved in a local JSON version file. Only when the server's version is
 * higher does it download the zip, unpack it on the shared executor and write the new version
 * file. The mRunning set holds the types in flight, so a second request for the same type is
 * dropped and its callback is never called. Every other outcome ends in finish, which reports on
 * the main thread.
 */
package com.daltedex.module_idiomhero.crosswords.material;

import android.os.Handler;
import android.os.Looper;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceType;
import com.daltedex.module_idiomhero.utils.ExecutorServiceManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.EnumSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads the hero and pet Lottie zips and unpacks them into EXTERNAL_FILES_DIR/hero and /pet
 * (hero/herolevelN/data.json, pet/ID/data.json). A zip is fetched again only when the server has a
 * newer version than the one recorded in the version file.
 */
public class MaterialManager {
    private static final MaterialManager sInstance = new MaterialManager();

    /**
     * Types whose download is in flight; an EnumSet does not synchronize itself, so every access
     * locks on the set.
     */
    private final Set<ResourceType> mRunning = EnumSet.noneOf(ResourceType.class);
    private final Gson mGson = new Gson();

    public static MaterialManager getInstance() {
        return sInstance;
    }

    /** callback (may be null) gets the unpacked folder, on the main thread. */
    public void downloadHeroLottie(SimpleCallBack<File> callback) {
        download(ResourceType.HERO, IdiomConstants.HERO_LOTTIE_PATH, IdiomConstants.HERO_LOTTIE_VERSION_PATH, callback);
    }

    public void downloadPetLottie(SimpleCallBack<File> callback) {
        download(ResourceType.PET, IdiomConstants.PET_LOTTIE_PATH, IdiomConstants.PET_LOTTIE_VERSION_PATH, callback);
    }

    private void download(final ResourceType type, final String zipPath, final String versionPath,
                          final SimpleCallBack<File> callback) {
        synchronized (mRunning) {
            // A tap while the same download runs starts nothing more.
            if (!mRunning.add(type)) {
                return;
            }
        }
        // dir is the unpack folder named by the type's key, e.g. EXTERNAL_FILES_DIR/hero;
        // versionFile holds the ResourceData JSON of the last successful unpack.
        final File root = new File(IdiomConstants.EXTERNAL_FILES_DIR);
        final File dir = new File(root, type.key);
        final File versionFile = new File(root, versionPath);
        ApiService.getInstance().getResource(type, new SimpleCallBack<ResourceData>() {
            @Override
            public void onSuccess(final ResourceData data) {
                // A missing answer or url ends as a parse error, so the type is freed and the
                // caller hears of it.
                if (data == null || data.url == null) {
                    finish(type, callback, null, new CooHttpException(CooHttpException.ERROR_PARSE, "no resource", null));
                    return;
                }
                // A recorded version 3 against a server version 3 reports the folder without
                // downloading, while a server version 4 goes on to download. A missing or
                // unreadable version file counts as 0.
                if (localVersion(versionFile) >= data.version) {
                    finish(type, callback, dir, null);
                    return;
                }
                // The zip is stored under root at zipPath and deleted once unpacking ends, whether
                // it succeeded or not.
                ApiService.getInstance().download(data.url, new File(root, zipPath), new SimpleCallBack<File>() {
                    @Override
                    public void onSuccess(final File zip) {
                        // Unpacking runs on the shared executor to keep file work off the main
                        // thread; the result is posted back to the main looper before finish.
                        ExecutorServiceManager.getIns().getExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                CooHttpException error = null;
                                try {
                                    unzip(zip, dir);
                                    // The version file is written only after every entry unpacked.
                                    // A failed unpack therefore leaves the old version recorded,
                                    // and the next call downloads again.
                                    write(versionFile, mGson.toJson(data));
                                } catch (IOException e) {
                                    error = new CooHttpException(CooHttpException.ERROR_NETWORK, e.getMessage(), e);
                                }
                                zip.delete();
                                // A final copy of error is needed for use inside the anonymous
                                // Runnable.
                                final CooHttpException result = error;
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The folder is passed only on success; finish calls
                                        // onError whenever result is set.
                                        finish(type, callback, result == null ? dir : null, result);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(CooHttpException e) {
                        finish(type, callback, null, e);
                    }
                });
            }

            @Override
            public void onError(CooHttpException e) {
                finish(type, callback, null, e);
            }
        });
    }

    /**
     * Frees the type before calling back, so a callback may start the same download again. With a
     * null callback, freeing the type is the only effect.
     */
    private void finish(ResourceType type, SimpleCallBack<File> callback, File dir, CooHttpException error) {
        synchronized (mRunning) {
            mRunning.remove(type);
        }
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(dir);
        }
    }

    /** The version recorded after the last unpacking, 0 when none. */
    private int localVersion(File versionFile) {
        if (!versionFile.isFile()) {
            return 0;
        }
        // Any read or parse failure, or a null parse result, yields 0, which makes the next check
        // download again.
        try (Reader reader = new InputStreamReader(new FileInputStream(versionFile), "UTF-8")) {
            ResourceData data = mGson.fromJson(reader, ResourceData.class);
            return data == null ? 0 : data.version;
        } catch (Exception e) {
            return 0;
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        // Entries are checked against dir's canonical path with a trailing separator. An entry
        // like ../pet/a under dir hero resolves outside it and aborts the unpack with an
        // IOException. The separator keeps a sibling folder such as hero2 from passing the prefix
        // test.
        String dirPath = dir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dirPath)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                // A directory entry only creates its folder and has no bytes to copy.
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made first because a zip may list a file before, or without,
                // its folder entry.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // read returns -1 at the end of the current entry, which ends this copy;
                    // ZipInputStream reads one entry at a time.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * Overwrites file with the UTF-8 bytes of text, creating its folder first.
     */
    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(text.getBytes("UTF-8"));
        }
    }
}
