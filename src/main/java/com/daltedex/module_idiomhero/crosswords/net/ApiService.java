package com.daltedex.module_idiomhero.crosswords.net;

import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.module_idiomhero.crosswords.model.CompeteCount;
import com.daltedex.module_idiomhero.crosswords.model.CompeteGameRecordBean;
import com.daltedex.module_idiomhero.crosswords.model.PrizeInfo;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceType;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The game server's requests, relative to the base URL DaltedexHttp is given. Each answer reaches
 * its callback on the main thread; the Disposable cancels it.
 */
public class ApiService {
    private static final ApiService sInstance = new ApiService();

    public static ApiService getInstance() {
        return sInstance;
    }

    public Disposable queryUserHp(SimpleCallBack<UserHpModel> callback) {
        return DaltedexHttp.get("hp/query", null, callback);
    }

    /** Spends one HP; the answer's is_ok is false when there is none. */
    public Disposable useUserHp(SimpleCallBack<UserHpModel> callback) {
        return DaltedexHttp.post("hp/use", null, callback);
    }

    /** The add-HP video's reward, one HP. */
    public Disposable addUserHp(SimpleCallBack<UserHpModel> callback) {
        return addUserHp(1, callback);
    }

    /** The answer's is_ok is false when count would pass the server's cap. */
    public Disposable addUserHp(int count, SimpleCallBack<UserHpModel> callback) {
        return DaltedexHttp.post("hp/add", param("count", count), callback);
    }

    public Disposable getCompeteCount(SimpleCallBack<CompeteCount> callback) {
        return DaltedexHttp.get("compete/count", null, callback);
    }

    /** A finished contest game; spends one of today's plays. */
    public Disposable uploadCompeteGameRecord(SimpleCallBack<CompeteGameRecordBean> callback) {
        return DaltedexHttp.post("compete/record", null, callback);
    }

    /** One draw: type 0 normal, 1 after the VIP video. */
    public Disposable getLotteryProbability(int type, SimpleCallBack<PrizeInfo> callback) {
        return DaltedexHttp.post("lottery/draw", param("type", type), callback);
    }

    /** Fragments and exchanges so far. */
    public Disposable getLotteryPrize(SimpleCallBack<PrizeInfo> callback) {
        return DaltedexHttp.get("lottery/prize", null, callback);
    }

    /** Today's server date in ResourceData.time, "yyyy-MM-dd". */
    public Disposable getCheckInDateFromServer(SimpleCallBack<ResourceData> callback) {
        return DaltedexHttp.get("date", null, callback);
    }

    /** Every pet with the level that unlocks it. */
    public Disposable getPets(SimpleCallBack<ArrayList<PetBean>> callback) {
        return DaltedexHttp.get("pets", null, callback);
    }

    /** Version and url of a resource's zip. */
    public Disposable getResource(ResourceType type, SimpleCallBack<ResourceData> callback) {
        return DaltedexHttp.get("resource", Collections.singletonMap("type", type.key), callback);
    }

    /** Stores the file at url (relative to the server) in target. */
    public Disposable download(String url, File target, SimpleCallBack<File> callback) {
        return DaltedexHttp.downLoad(url, target, callback);
    }

    private static Map<String, String> param(String key, int value) {
        return Collections.singletonMap(key, String.valueOf(value));
    }
}
