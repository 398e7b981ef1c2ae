/*
 * Picks count distinct entries at random from a freshly built CompeteConfig list. Each chosen
 * entry is removed from a working copy, so it cannot be drawn twice.
 */
package com.daltedex.module_idiomhero.crosswords.compete;

import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SourceManager {

    public List<CompeteBean> getCompeteDataSource(int count) {
        List<CompeteBean> sourceList = new ArrayList<>();
        List<CompeteBean> tempList = new ArrayList<>();
        tempList.addAll(new CompeteConfig().getCompeteBeanList());

        // tempList must still hold entries on every pass, because nextInt rejects a size of zero.
        while (sourceList.size() < count) {
            int sourcePosition = randomIndex(tempList);
            CompeteBean bean = tempList.get(sourcePosition);
            sourceList.add(bean);
            tempList.remove(sourcePosition);
        }
        return sourceList;
    }


    /**
     * Returns an index in the range [0, size).
     */
    private int randomIndex(List<CompeteBean> tempList) {
        int index = 0;
        int size = tempList.size();
        Random rand = new Random();
        index = rand.nextInt(size);
        return index;
    }
}
