/*
 * Works out which pets the player has unlocked. It fetches the server's pet list, keeps those
 * whose unlock_level is at most the finished-level count stored in preferences, and points each
 * kept pet at its animation folder EXTERNAL_FILES_DIR/pet/<id>. haveNewUnlock also compares the
 * unlocked count with the count saved at its previous call, then saves the new one.
 */
package com.daltedex.module_idiomhero.crosswords.pet;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceType;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;

import java.io.File;
import java.util.ArrayList;

/**
 * The pets the player has: those of the server's list whose unlock level the finished levels reach.
 */
public class PetManager {
    /**
     * Unlocked count seen by the last haveNewUnlock; its default of 0 makes any unlock count as
     * new on the first call.
     */
    private static final String KEY_SHOWN_PET_COUNT = "KEY_SHOWN_PET_COUNT";
    private static final PetManager sInstance = new PetManager();

    public interface NewUnlockPetCallback {
        void result(boolean hasNew);
    }

    public static PetManager getInstance() {
        return sInstance;
    }

    /** The unlocked pets, each with the folder of its downloaded animation. */
    public void getMyPetsInfo(final SimpleCallBack<ArrayList<PetBean>> callback) {
        // callback is called without a null check, so it must not be null.
        ApiService.getInstance().getPets(new SimpleCallBack<ArrayList<PetBean>>() {
            @Override
            public void onSuccess(ArrayList<PetBean> pets) {
                callback.onSuccess(unlocked(pets));
            }

            @Override
            public void onError(CooHttpException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Whether more pets are unlocked than at the previous call; each unlock is told once. A failed
     * request tells false.
     */
    public void haveNewUnlock(final NewUnlockPetCallback callback) {
        ApiService.getInstance().getPets(new SimpleCallBack<ArrayList<PetBean>>() {
            @Override
            public void onSuccess(ArrayList<PetBean> pets) {
                int count = unlocked(pets).size();
                int shown = PrefUtil.getKeyInt(KEY_SHOWN_PET_COUNT, 0);
                // The count is saved before the result is told. Example: saved 2 with 3 now
                // unlocked gives true and saves 3, and a repeat call gives false. A lower count is
                // saved too, so a later rise is told again.
                PrefUtil.setKey(KEY_SHOWN_PET_COUNT, count);
                callback.result(count > shown);
            }

            @Override
            public void onError(CooHttpException e) {
                callback.result(false);
            }
        });
    }

    private static ArrayList<PetBean> unlocked(ArrayList<PetBean> pets) {
        ArrayList<PetBean> result = new ArrayList<>();
        if (pets == null) {
            return result;
        }
        // Example: finished level 12 keeps a pet with unlock_level 10 and drops one with 15.
        int finishedLevel = PrefUtil.getKeyInt(IdiomConstants.KEY_FINISHED_LEVEL, 0);
        File petDir = new File(IdiomConstants.EXTERNAL_FILES_DIR, ResourceType.PET.key);
        for (PetBean pet : pets) {
            if (pet.unlock_level <= finishedLevel) {
                // Sets lottie_path on the beans from the server list rather than on copies.
                pet.lottie_path = new File(petDir, String.valueOf(pet.id)).getAbsolutePath();
                result.add(pet);
            }
        }
        return result;
    }
}
