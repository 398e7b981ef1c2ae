/*
 * Loads a JSON array of compete entries from the app's assets once into a static string, then
 * parses that text into new objects on every request. Before each entry is added to the list, its
 * right word is copied as the correct word and a coin flip may swap the left and right words. The
 * answer therefore lands on a random side while the correct word stays known.
 */
package com.daltedex.module_idiomhero.crosswords.compete;

import android.text.TextUtils;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CompeteConfig {

    /**
     * Shared by all instances for the life of the process. If the asset read fails it stays null,
     * so the next call tries the read again.
     */
    private static String sOriginJson;

    public List<CompeteBean> getCompeteBeanList() {
        return buildSource();
    }

    private List<CompeteBean> buildSource() {
        if (TextUtils.isEmpty(sOriginJson)) {
            loadJSONFromAsset();
        }
        List<CompeteBean> list = new ArrayList<>();

        Gson gson = new Gson();
        // Parsing again on each call means the swaps below change fresh objects and never the
        // cached text. With a null string, Gson returns null, and the method returns an empty
        // list.
        CompeteBean[] competeBeans = gson.fromJson(sOriginJson, CompeteBean[].class);

        if (competeBeans != null) {
            for (CompeteBean bean : competeBeans) {
                // Must run before the swap. For example, with left "A" and right "B" the correct
                // word becomes "B", and after a swap the left is "B" and the right is "A".
                bean.setCorrectWord(bean.getRightWord());
                //随机左右位置
                String leftWord = bean.getLeftWord();
                int random = new Random().nextInt(2);
                if (random == 1) {
                    bean.setLeftWord(bean.getRightWord());
                    bean.setRightWord(leftWord);
                }
                list.add(bean);
            }
        }
        return list;
    }

    private void loadJSONFromAsset() {

        String json = null;
        InputStream is = null;
        try {
            is = BaseUtil.getAppContext().getAssets().open("compete.json");
            // The available byte count is taken as the whole asset length.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();

        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        sOriginJson = json;

    }
}
