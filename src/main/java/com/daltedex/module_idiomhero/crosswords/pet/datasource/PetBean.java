package com.daltedex.module_idiomhero.crosswords.pet.datasource;

/**
 * A pet from the server. lottie_path is set on the device: the folder of its downloaded animation.
 */
public class PetBean {
    public int id;
    public int unlock_level;
    public String lottie_path;

    public String getLottie_path() {
        return lottie_path;
    }
}
